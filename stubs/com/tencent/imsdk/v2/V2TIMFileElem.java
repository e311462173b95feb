// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.IOException;

public class V2TIMFileElem extends V2TIMElem {
    private final String path;
    private final String fileName;
    private final int fileSize;
    private String cloudPath;

    V2TIMFileElem(String path, String fileName, int fileSize) {
        this.path = path == null ? "" : path;
        this.fileName = fileName == null ? "" : fileName;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    /**
     * This stub copies the uploaded file from the local cloud folder in one step and reports
     * progress once, with the full size. The real SDK downloads the file over the network.
     */
    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        callback = V2TIMManager.later(callback);
        download(cloudPath, path, callback);
    }

    @Override
    void upload() throws IOException {
        cloudPath = uploadFile(path);
    }

    @Override
    V2TIMElem received() {
        V2TIMFileElem elem = new V2TIMFileElem("", fileName, fileSize);
        elem.cloudPath = cloudPath;
        return elem;
    }

    static int sizeOf(String path) {
        return path == null ? 0 : (int) new File(path).length();
    }
}
