/*
 * Wraps the Umeng analytics and social SDK calls behind one lazily created shared instance. initUm
 * configures the SDK, automatic page collection and the WeChat platform. The sign-in, sign-off and
 * event methods forward to MobclickAgent, and authPlatformInfo asks for WeChat user info through
 * UMShareAPI.
 */
package com.alteria.sq.umeng

import android.app.Activity
import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class UmManager {
    var oAID: String? = null

    companion object {
        private var mInstance: UmManager? = null

        val instance: UmManager
            /**
             * Checks for null once without the lock and again inside it, so that only one instance
             * is created when threads race.
             */
            @JvmName("instance") get() {
                if (null == mInstance) {
                    synchronized(UmManager::class.java) {
                        if (null == mInstance) {
                            mInstance = UmManager()
                        }
                    }
                }
                return mInstance!!
            }

        fun getInstance() = instance
    }

    fun initUm(context: Context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
    }

    fun accountSignIn(id: String, platform: String? = "") {
        // A null or empty platform uses the one-argument sign-in; otherwise the platform is passed
        // along with the id.
        if (platform.isNullOrEmpty()) {
            MobclickAgent.onProfileSignIn(id)
        } else {
            MobclickAgent.onProfileSignIn(platform, id)
        }
    }

    fun accountSignOff() {
        MobclickAgent.onProfileSignOff()
    }

    fun event(context: Context, eventType: CollectEventType) {
        // Reports the enum's key, so ANNOUNCEMENT_PRESS is sent as announcement_press.
        MobclickAgent.onEvent(context, eventType.key)
    }

    private fun getOAid(context: Context) {
        UMConfigure.getOaid(context) { oaid -> oAID = oaid }
    }

    fun authPlatformInfo(context: Activity, listener: UMAuthListener) {
        UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, listener)
    }
}
