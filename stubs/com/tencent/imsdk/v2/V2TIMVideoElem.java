// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import java.io.IOException;

/** Local paths belong to the sender ("" on the receiving side); the URLs are the uploaded copies. */
public class V2TIMVideoElem extends V2TIMElem {
    private final String videoPath;
    private final String snapshotPath;
    private final int snapshotWidth;
    private final int snapshotHeight;
    private String cloudVideo;
    private String cloudSnapshot;

    V2TIMVideoElem(String videoPath, String snapshotPath, int snapshotWidth, int snapshotHeight) {
        this.videoPath = videoPath == null ? "" : videoPath;
        this.snapshotPath = snapshotPath == null ? "" : snapshotPath;
        this.snapshotWidth = snapshotWidth;
        this.snapshotHeight = snapshotHeight;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void getVideoUrl(V2TIMValueCallback<String> callback) {
        callback = V2TIMManager.later(callback);
        if (cloudVideo == null) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "the message has not been sent");
        } else {
            callback.onSuccess(cloudVideo);
        }
    }

    public void getSnapshotUrl(V2TIMValueCallback<String> callback) {
        callback = V2TIMManager.later(callback);
        if (cloudSnapshot == null) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "the message has not been sent");
        } else {
            callback.onSuccess(cloudSnapshot);
        }
    }

    @Override
    void upload() throws IOException {
        cloudVideo = uploadFile(videoPath);
        cloudSnapshot = uploadFile(snapshotPath);
    }

    @Override
    V2TIMElem received() {
        V2TIMVideoElem elem = new V2TIMVideoElem("", "", snapshotWidth, snapshotHeight);
        elem.cloudVideo = cloudVideo;
        elem.cloudSnapshot = cloudSnapshot;
        return elem;
    }
}
