// Stand-in for umeng share's UMImage: an image given by drawable resource id (nothing draws it).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
