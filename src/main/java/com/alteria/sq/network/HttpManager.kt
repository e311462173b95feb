/*
 * Process-wide singleton that records the selected backend DomainType and a debug flag, and hands
 * client setup and the user token to RxHttpManager. initHttp should run first so that getBaseUrl
 * reflects the chosen domain. TEST and DEV map to fixed constants, and any other type reads the
 * sq.backend system property, falling back to the release address.
 */
package com.alteria.sq.network

import android.content.Context
import com.alteria.sq.network.domain.DomainType
import com.alteria.sq.network.rxHttp.RxHttpManager

class HttpManager {

    companion object {
        private const val HTTP_TEST = ""
        private const val HTTP_DEV = "https://dev.backend.example"
        private const val HTTP_RELEASE = "https://backend.example"

        private var mInstance: HttpManager? = null

        /**
         * Lazily creates the instance, checking again inside the class lock so that concurrent
         * first calls construct only one.
         */
        fun getInstance(): HttpManager {
            if (mInstance == null) {
                synchronized(HttpManager::class.java) {
                    if (mInstance == null) {
                        mInstance = HttpManager()
                    }
                }
            }
            return mInstance!!
        }

        val instance: HttpManager @JvmName("instance") get() = getInstance()
    }

    //网络请求地址（基础）
    private var mDomainType = DomainType.RELEASE
    /**
     * Debug stays on until setDebug(false) is called.
     */
    private var mIsDebug = true

    /**
     * 初始化网络请求框架
     */
    fun initHttp(context: Context, domainType: DomainType) {
        // Stored so that later getBaseUrl calls resolve against this domain type.
        mDomainType = domainType
        RxHttpManager.getInstance()
            .initHtt(context)
    }

    fun setUserHttpToken(token: String) {
        RxHttpManager.getInstance()
            .setUserToken(token)
    }

    fun isDebug(): Boolean  = mIsDebug

    /**
     * With no argument this turns debug on.
     */
    fun setDebug(isDebug: Boolean = true) {
        mIsDebug = isDebug
    }

    fun getBaseUrl(): String {
        // RELEASE, and any type other than TEST or DEV, takes the else branch.
        when(mDomainType) {
            DomainType.TEST -> {
                return HTTP_TEST
            }
            DomainType.DEV -> {
                return HTTP_DEV
            }
            else -> {
                // the setting sq.backend (a system property) points the app at another server, e.g. a stand-in
                return System.getProperty("sq.backend", HTTP_RELEASE)
            }
        }
    }
}
