// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

/**
 * Base of the message elements. Media elements "upload" their local file when the message is sent: the
 * file is copied into this process's cloud folder (under java.io.tmpdir), and that copy is what receivers
 * see as URL and what downloads copy from.
 */
public class V2TIMElem {
    static final File CLOUD_DIR = new File(System.getProperty("java.io.tmpdir"), "v2tim-standin-cloud");

    V2TIMElem() {
    }

    /** Uploads the local file(s) of a media element; plain elements have none. */
    void upload() throws IOException {
    }

    /** The element as a receiver gets it: media elements without the sender's local paths. */
    V2TIMElem received() {
        return this;
    }

    static String uploadFile(String localPath) throws IOException {
        File source = new File(localPath == null ? "" : localPath);
        if (!source.isFile()) {
            throw new IOException("file not found: " + localPath);
        }
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        CLOUD_DIR.mkdirs();
        File target = new File(CLOUD_DIR, UUID.randomUUID().toString().replace("-", "") + (dot > 0 ? name.substring(dot) : ""));
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target.getPath();
    }

    static void download(String cloudPath, String targetPath, V2TIMDownloadCallback callback) {
        if (cloudPath == null) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "the message has not been sent");
            return;
        }
        try {
            File target = new File(targetPath);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Files.copy(new File(cloudPath).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            callback.onProgress(new V2ProgressInfo(target.length()));
        } catch (IOException e) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, String.valueOf(e.getMessage()));
            return;
        }
        callback.onSuccess();
    }

    /** Width and height of an image file, {0, 0} when it cannot be read. */
    static int[] imageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(path, options);
        } catch (RuntimeException e) {
            return new int[]{0, 0};
        }
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    public static class V2ProgressInfo {
        private final long currentSize;

        V2ProgressInfo(long currentSize) {
            this.currentSize = currentSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }
    }
}
