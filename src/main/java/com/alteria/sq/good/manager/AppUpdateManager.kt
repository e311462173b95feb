/*
 * Posts the client type to the version-info endpoint on the main thread, bound to the given
 * lifecycle. It then either shows an upgrade popup or deletes the APK for the current version
 * name. The server's own updateType chooses the case, and the caller's updateType only matters for
 * server type 3.
 */
package com.alteria.sq.good.manager

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.alteria.sq.good.bean.AppUpdateInfoBean
import com.alteria.sq.good.ui.popup.AppUpgradePop
import com.alteria.sq.good.utils.AppGlobals
import com.alteria.sq.network.UrlContract
import com.rxjava.rxlife.RxLife

import com.alteria.sq.good.utils.HiToast
import com.alteria.sq.good.utils.SystemUtils
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.storage.mmkv.SpAppMgr

import java.io.File

import rxhttp.RxHttp

/**
 * 说明 app更新管理器
 */
class AppUpdateManager {
    companion object {
        private var mInstance: AppUpdateManager? = null

        /**
         * Double-checked locking, so concurrent first calls create only one instance.
         */
        fun getInstance(): AppUpdateManager {
            if (mInstance == null) {
                synchronized(AppUpdateManager::class.java) {
                    if (mInstance == null) {
                        mInstance = AppUpdateManager()
                    }
                }
            }
            return mInstance!!
        }
    }

    /**
     * 检查App版本信息
     * @param updateType = 1 静默更新、提示更新
     *          updateType = 2 提示更新
     *          updateType = 3 静默更新
     */
    fun checkAppVersion(
        lifecycle: LifecycleOwner,
        appType: Int,
        updateType: Int = 2,
        isTips: Boolean = false
    ) {
        val context = AppGlobals.getInstance().application.applicationContext
        RxHttp.postEncryptJson(UrlContract.Common.APP_VERSION_INFO)
            .add("clientType", appType)
            .asResultResponse(AppUpdateInfoBean::class.java).to(RxLife.toMain(lifecycle))
            .subscribe(object : OnHttpObserver<AppUpdateInfoBean>() {
                override fun onSuccess(data: AppUpdateInfoBean?) {
                    data?.run {
                        // Responses for a different client type are ignored. Otherwise the latest
                        // version name is saved before the version comparison.
                        if (appType != this.clientType) return
                        SpAppMgr.getInstance().saveAppLatestVersionName(versionName)
                        // Only a strictly higher versionCode shows the popup. For example, server
                        // 12 against installed 11 shows it, while 12 against 12 takes the cleanup
                        // branch.
                        if (this.versionCode > SystemUtils.getAppVersionCode(context)) {
                            // Server types 1 and 2 always show the popup. Type 3 shows it only
                            // when the caller passed 3, and any other value does nothing.
                            when (this.updateType) {
                                1 -> {
                                    //静默处理并强制更新
                                    showAppUpgradePop(context, this)
                                }
                                2 -> {
                                    //强制更新
                                    showAppUpgradePop(context, this)
                                }
                                3 -> {
                                    if (updateType == 3) {
                                        //静默处理
                                        showAppUpgradePop(context, this)
                                    }
                                }
                            }
                        } else {
                            // When the app is current, the APK for this version name is
                            // removed now.
                            val apkPath = SystemUtils.getApkPath(context, versionName)
                            // The path is built from the server's versionName. When that file
                            // exists on an up-to-date app, it is deleted.
                            val file = File(apkPath)
                            if (file.exists()) {
                                file.delete()
                            }
                            // The success toast appears only when isTips is true, so background
                            // checks stay silent.
                            if (isTips) {
                                HiToast.success(context, "已是最新版本")
                            }
                        }
                    }
                }
            })
    }

    private fun showAppUpgradePop(context: Context, updateInfo: AppUpdateInfoBean) {
        // Uses the application context taken in checkAppVersion, not an activity.
        val upgradePop = AppUpgradePop(context, updateInfo)
            .setUpdateInfo(updateInfo)
        upgradePop.showPopupWindow()
    }
}
