/*
 * Keeps one lazily created JPushManager and starts the JVerification SDK through it. initSdk hands
 * the caller's Context and callback straight to the SDK's init and then turns on SDK debug mode.
 */
package com.alteria.sq.login.jpush

import android.content.Context
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.RequestCallback

/**
 * JPushManager 管理类
 */
class JPushManager {
    companion object {

        private var mInstance: JPushManager? = null

        fun getInstance(): JPushManager {
            if (mInstance == null) {
                synchronized(JPushManager::class.java) {
                    if (mInstance == null) {
                        mInstance = JPushManager()
                    }
                }
            }
            return mInstance!!
        }
    }

    /**
     * 初始化
     */
    fun initSdk(context: Context, callback: RequestCallback<String>) {
        JVerificationInterface.init(context, callback)
        // Debug mode is switched on after every init call, whatever build is running.
        JVerificationInterface.setDebugMode(true)
    }
}
