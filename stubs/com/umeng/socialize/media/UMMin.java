// Stand-in for umeng share's UMMin: a WeChat mini-program share card. Nothing shows the card, so
// its url, cover and texts are not kept.
package com.umeng.socialize.media;

public class UMMin {

    public UMMin(String url) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
