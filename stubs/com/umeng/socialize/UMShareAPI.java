// Stand-in for umeng share's UMShareAPI. Platform sign-in is a cloud sign-in service, so
// getPlatformInfo answers (on the main thread) onStart, then onError: not available.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The action code reported for a getPlatformInfo request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    /** Looked up by reflection by the Umeng common SDK (9.x): a declared isZyb marks a share SDK of 7.1 or later. */
    private static boolean isZyb;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE,
                    new UnsupportedOperationException(platform + " sign-in is not available"));
        });
    }
}
