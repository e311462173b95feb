/*
 * Handles Xiaomi push. A successful register command passes the registration ID to IMManager with
 * a fixed number, and a notification tap opens the app's splash screen marked as coming from push.
 */
package com.alteria.sq.im.push

import android.content.Context
import android.content.Intent
import android.util.Log
import com.alteria.sq.im.IMManager
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

/**
 * 小米推送
 */
class MiPushBroadcastReceiver: PushMessageReceiver() {
    override fun onReceiveRegisterResult(context: Context?, t: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, t)
        if(t != null && "register" == t.command){
            if (t.resultCode == 0L) {
                //注册成功
                if(!t.commandArguments.isNullOrEmpty()) {
                    // The first command argument is taken as the registration ID; the cast throws
                    // if it is not a String.
                    val regId: String = t.commandArguments[0] as String
                    IMManager.instance.setTimPushInfo(17842L, regId)
                }
            }
        }
    }

    override fun onNotificationMessageClicked(context: Context, pushMessage: MiPushMessage) {
        Log.d("推送","小米推送  ->onNotificationMessageClicked   $pushMessage")
        super.onNotificationMessageClicked(context, pushMessage)

        val intent = Intent()
        intent.putExtra("isFromPush", true)
        intent.setClassName("com.alteria.sq.android", "com.alteria.sq.main.ui.activity.SplashActivity")
        // A receiver has no activity task of its own, so Android requires this flag to start an
        // activity from its context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
