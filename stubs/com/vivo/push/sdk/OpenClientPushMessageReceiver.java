// Stand-in for the vivo push SDK's OpenClientPushMessageReceiver: the base of the app's push
// receiver. The stand-in SDK sends no broadcasts, so onReceiveRegId only runs when called directly.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
