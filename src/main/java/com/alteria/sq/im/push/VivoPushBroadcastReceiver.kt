/*
 * Receives Vivo push registration and only logs the registration ID; nothing is forwarded to
 * IMManager.
 */
package com.alteria.sq.im.push

import android.content.Context
import android.util.Log
import com.vivo.push.sdk.OpenClientPushMessageReceiver

/**
 * 维沃推送
 */
class VivoPushBroadcastReceiver : OpenClientPushMessageReceiver() {
    override fun onReceiveRegId(context: Context?, regId: String) {
        Log.d("推送","vivo推送  onReceiveRegId=> regId :  $regId")
    }
}
