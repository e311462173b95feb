// Stand-in for the Xiaomi push SDK's MiPushClient (a device/cloud service): registering does
// nothing, so no registration result is ever delivered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
