// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * path is the sender's local file ("" on the receiving side); imageList is filled when the message is sent.
 * The thumbnail entry reports the size scaled so that its longer side is at most 198 px.
 */
public class V2TIMImageElem extends V2TIMElem {
    private static final int THUMB_MAX_SIDE = 198;

    private final String path;
    private String cloudPath;
    /** Of the uploaded file, read once at upload. */
    private int width;
    private int height;

    V2TIMImageElem(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        List<V2TIMImage> list = new ArrayList<>();
        if (cloudPath == null) {
            return list;
        }
        list.add(new V2TIMImage(0, cloudPath, width, height));
        int longer = Math.max(width, height);
        if (longer > THUMB_MAX_SIDE) {
            list.add(new V2TIMImage(1, cloudPath, width * THUMB_MAX_SIDE / longer, height * THUMB_MAX_SIDE / longer));
        } else {
            list.add(new V2TIMImage(1, cloudPath, width, height));
        }
        return list;
    }

    @Override
    void upload() throws IOException {
        cloudPath = uploadFile(path);
        int[] size = imageSize(cloudPath);
        width = size[0];
        height = size[1];
    }

    @Override
    V2TIMElem received() {
        V2TIMImageElem elem = new V2TIMImageElem("");
        elem.cloudPath = cloudPath;
        elem.width = width;
        elem.height = height;
        return elem;
    }
}
