// Stand-in for the Meizu push SDK's PushManager (a device/cloud service): registering does
// nothing, so no register status is ever delivered.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
