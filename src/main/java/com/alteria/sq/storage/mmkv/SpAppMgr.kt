/*
 * Keeps app-level state in a named, encrypted MMKV instance opened in multi-process mode, apart
 * from the default instance SpUserMgr uses, so clearing one leaves the other intact. Callers reach
 * the single instance through instance and must call initMMKV first. Until then mmkv is null,
 * every save is skipped and every getter returns its default. The follow and other category
 * strings are keyed by the user ID read from SpUserMgr, so each logged-in user keeps separate
 * values.
 */
package com.alteria.sq.storage.mmkv

import android.content.Context
import com.alteria.sq.storage.contact.SpAppContact
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

/**
 * Des:  程序状态数据本地存储
 */

class SpAppMgr private constructor() {
    // 实例
    private var mmkv: MMKV? = null

    /**
     * 初始化mmkv
     */
    fun initMMKV(context: Context) {
        MMKV.initialize(
            context,
            { libName -> ReLinker.loadLibrary(context, libName) },
            MMKVLogLevel.LevelInfo
        )

        // Opens the instance under MMAP_ID with CRYPT_KEY, so these keys live apart from the
        // default instance.
        mmkv = MMKV.mmkvWithID(MMAP_ID, MMKV.MULTI_PROCESS_MODE, CRYPT_KEY)
    }

    fun saveFollowCategory(jsonStr: String) {
        val userId = SpUserMgr.instance.getUserId()
        if (userId.isNotEmpty()) {
            // The key is "follow" plus the user ID, so user ID 42 gives "follow42". With no user
            // ID the value is dropped rather than stored under a shared key.
            mmkv?.encode("follow$userId", jsonStr)
        }
    }

    fun getFollowCategory(): String {
        val userId = SpUserMgr.instance.getUserId()
        return if (userId.isEmpty()) "" else mmkv?.decodeString("follow$userId", "") ?: ""
    }

    fun saveOtherCategory(jsonStr: String) {
        val userId = SpUserMgr.instance.getUserId()
        if (userId.isNotEmpty()) {
            mmkv?.encode("other$userId", jsonStr)
        }
    }

    fun getOtherCategory(): String {
        val userId = SpUserMgr.instance.getUserId()
        return if (userId.isEmpty()) "" else mmkv?.decodeString("other$userId", "") ?: ""
    }

    /**
     * 保存是否显示过协议
     */
    fun showAgreement() {
        // Storing false marks the agreement as already shown. isShowAgreement returns true until
        // this runs.
        mmkv?.encode(SpAppContact.SHOW_AGREEMENT, false)
    }

    /**
     * 获取是否显示协议弹框
     */
    fun isShowAgreement(): Boolean {
        return mmkv?.decodeBool(SpAppContact.SHOW_AGREEMENT, true) ?: true
    }

    /**
     * 获取最新的version name
     */
    fun getAppLatestVersionName(): String {
        return mmkv?.decodeString(SpAppContact.APP_LATEST_VERSION_NAME, "") ?: ""
    }

    /**
     * 保存最新的version name
     */
    fun saveAppLatestVersionName(versionName: String) {
        mmkv?.encode(SpAppContact.APP_LATEST_VERSION_NAME, versionName)
    }

    /**
     * 清除数据
     */
    fun clear() {
        // Wipes every key in this instance, including every user's category strings, but not the
        // data held by SpUserMgr.
        mmkv?.clearAll()
    }

    // Property forms of the getters above, for callers that read them as properties.
    val followCategory: String @JvmName("followCategory") get() = getFollowCategory()
    val otherCategory: String @JvmName("otherCategory") get() = getOtherCategory()
    val appLatestVersionName: String @JvmName("appLatestVersionName") get() = getAppLatestVersionName()

    companion object {
        //加密密钥
        private const val CRYPT_KEY = "MMKV_CRYPT_KEY_PLACEHOLDER"

        //mmkv实例ID
        private const val MMAP_ID = "ChinaGoodCommunity"
        private var mInstance: SpAppMgr? = null
        val instance: SpAppMgr
            @JvmName("instance") get() {
                if (mInstance == null) {
                    synchronized(SpAppMgr::class.java) {
                        if (mInstance == null) {
                            mInstance = SpAppMgr()
                        }
                    }
                }
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances.
                return mInstance!!
            }

        // The instance getter carries @JvmName so its JVM name does not clash with this method.
        fun getInstance() = instance
    }
}
