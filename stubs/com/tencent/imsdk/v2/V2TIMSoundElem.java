// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.IOException;

/** path is the sender's local file ("" on the receiving side); uuid names the uploaded file. */
public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;
    private String cloudPath;

    V2TIMSoundElem(String path, int duration) {
        this.path = path == null ? "" : path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    /** File name of the uploaded sound, "" before the message is sent. */
    public String getUUID() {
        return cloudPath == null ? "" : new File(cloudPath).getName();
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        callback = V2TIMManager.later(callback);
        download(cloudPath, path, callback);
    }

    @Override
    void upload() throws IOException {
        cloudPath = uploadFile(path);
    }

    @Override
    V2TIMElem received() {
        V2TIMSoundElem elem = new V2TIMSoundElem("", duration);
        elem.cloudPath = cloudPath;
        return elem;
    }
}
