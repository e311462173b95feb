// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

/** One size of a sent image: type 0 original, 1 thumbnail. Both point at the uploaded file. */
public class V2TIMImage {
    private final int type;
    private final String url;
    private final int width;
    private final int height;

    V2TIMImage(int type, String url, int width, int height) {
        this.type = type;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
