/*
 * Holds the app-wide IM state: the IIM implementation, a Context and the id of the chat that is
 * open. initIM must run first, because the other methods read the mContext and mIm it sets.
 * registeredPush picks one vendor push SDK by device type. For Huawei, OPPO and vivo it passes the
 * device token with a numeric business ID to setTimPushInfo, which registers it as the Tencent IM
 * offline push config.
 */
package com.alteria.sq.im

import android.content.Context
import android.util.Log

import com.alteria.sq.im.interfaces.IIM
import com.alteria.sq.im.interfaces.IImLoginCallback
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.huawei.hms.aaid.HmsInstanceId
import com.meizu.cloud.pushsdk.PushManager
import com.tencent.imsdk.common.SystemUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.vivo.push.PushClient
import com.xiaomi.mipush.sdk.MiPushClient

/**
 *    im 管理
 */
class IMManager {
    companion object {
        private var mInstance: IMManager? = null
        /**
         * Double-checked lazy creation: the first check skips the lock once the instance exists,
         * and the second check inside the lock stops two threads that both saw null from creating
         * two instances.
         */
        fun getInstance(): IMManager {
            if (mInstance == null) {
                synchronized(IMManager::class.java) {
                    if (mInstance == null) {
                        mInstance = IMManager()
                    }
                }
            }
            return mInstance!!
        }

        /**
         * Property form of getInstance; JvmName sets the name of its Java getter to instance.
         */
        val instance: IMManager @JvmName("instance") get() = getInstance()
    }

    private var mContext: Context? = null
    private var mIm: IIM? = null

    private var mChattingId: String = ""

    fun initIM(context: Context, iim: IIM) {
        mContext = context
        mIm = iim
        mIm?.initSdk(context)
    }

    fun registeredPush() {
        // Device types that match none of the branches below register no vendor push at all.
        when (SystemUtil.getInstanceType()) {
            2000 -> {
                //小米机型
                registeredXiaoMiPush()
            }
            2001 -> {
                //华为机型
                registeredHuaWeiPush()
            }
            2003 -> {
                //魅族
                registeredMeiZuPush()
            }
            2004 -> {
                //oppo 机型
                registeredOppoPush()
            }
            2005 -> {
                //Vivo 机型
                registeredVivoPush()
            }
        }
    }

    //小米推送注册
    private fun registeredXiaoMiPush() {
        MiPushClient.registerPush(mContext, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
    }

    //华为推送注册
    private fun registeredHuaWeiPush() {
        try {
            // getToken blocks, so it runs on a new thread; a null or empty token is logged but not
            // forwarded.
            Thread(Runnable {
                val token = HmsInstanceId.getInstance(mContext).getToken("YOUR_HUAWEI_APP_ID", "HCM")
                if (!token.isNullOrEmpty()) {
                    setTimPushInfo(17876, token)
                }
                Log.d("推送", "获取华为推送token  --  $token")
            }).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //魅族推送注册
    private fun registeredMeiZuPush() {
        PushManager.register(
            mContext,
            "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY"
        )
    }

    //oppo 推送注册
    private fun registeredOppoPush() {
        HeytapPushManager.init(mContext, true)
        // init must come before isSupportPush and register; devices without OPPO push support skip
        // registration silently.
        if (HeytapPushManager.isSupportPush()) {
            HeytapPushManager.register(
                mContext,
                "YOUR_OPPO_APP_KEY",
                "YOUR_OPPO_APP_SECRET",
                object : ICallBackResultService {
                    override fun onRegister(responseCode: Int, registerID: String) {
                        //注册回调
                        if (responseCode == 0) {
                            Log.d("推送", " 获取OPPO pushToken： $registerID  ")
                            setTimPushInfo(17914, registerID)//oppo 证书ID
                        }
                    }

                    override fun onUnRegister(responseCode: Int) {}

                    override fun onSetPushTime(responseCode: Int, pushTime: String?) {}

                    override fun onGetPushStatus(responseCode: Int, status: Int) {}

                    override fun onGetNotificationStatus(responseCode: Int, status: Int) {}
                })
        }
    }

    //vivo 推送注册
    private fun registeredVivoPush() {
        val pushClient: PushClient = PushClient.getInstance(mContext)
        if (pushClient.isSupport) { // 判断当前机型是否支持VIVO推送
            pushClient.initialize() // 手动调用初始化方法
            pushClient.turnOnPush { state -> // 应用可选择性调用此接口打开推送通道，否则默认不开启推送
                pushClient.checkManifest() //调试阶段可以调用此方法校验manifest配置
                Log.d("推送", "vivo推送状态  --  $state   -> : ${Unit}")
                if (state == 0) { // 打开推送通道后可根据state判断是否真正开启成功，0：成功；1：失败
                    // 获取regId后调用接口上报给第三方服务器，以便需要调用REST服务器端推送时发送regId使用
                    val regId = pushClient.regId
                    setTimPushInfo(17901, regId)
                    Log.d(
                        "推送",
                        "vivo推送  pushToken :  ${pushClient.regId}   get: ${pushClient.version}"
                    )
                }
            }
        }
    }

    fun getContext(): Context {
        // Throws NullPointerException if initIM has not run yet.
        return mContext!!
    }

    //是否登录
    fun isLogin(): Boolean {
        // Reports not logged in, rather than failing, when initIM has not supplied an IIM.
        if (mIm == null) return false
        return mIm!!.imIsLogin()
    }

    fun loginIM(userId: String, imToken: String, callbackI: IImLoginCallback) {
        // Does nothing, and never invokes callbackI, if initIM has not run.
        mIm?.loginIm(userId, imToken, callbackI)
    }

    //当前聊天的用户id
    fun setChattingId(chattingId: String = "") {
        // Calling with no argument resets the id to the empty string.
        this.mChattingId = chattingId
    }

    fun getChattingId(): String {
        return mChattingId
    }

    /**
     * 上传token 证书ID
     */
    fun setTimPushInfo(businessID: Long, token: String) {
        // The business ID selects the push certificate set up for that vendor; the callback only
        // logs, so a failed registration is neither retried nor reported to callers.
        val pushConfig = V2TIMOfflinePushConfig(businessID, token)
        V2TIMManager.getOfflinePushManager()
            .setOfflinePushConfig(pushConfig, object : V2TIMCallback {
                override fun onSuccess() {
                    Log.d("推送", " Tim注册推送  onSuccess")
                }

                override fun onError(code: Int, desc: String) {
                    Log.d("推送", "Tim注册推送  -> onError   code：${code}   desc:  $desc")
                }
            })
    }
}
