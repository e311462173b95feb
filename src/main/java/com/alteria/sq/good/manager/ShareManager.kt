/*
 * Holds a lazily created singleton that opens the share popup on an Activity. It does this only
 * when WeChat is installed, and otherwise shows a warning toast.
 */
package com.alteria.sq.good.manager

import android.app.Activity
import android.content.Context

import com.alteria.sq.good.ui.popup.SharePop
import com.alteria.sq.good.utils.AppInstallsUtils
import com.alteria.sq.good.utils.HiToast

/**
 * 说明 分享管理器
 */
class ShareManager {
    companion object {
        private var mInstance: ShareManager? = null

        /**
         * Double-checked locking, so concurrent first calls create only one instance.
         */
        fun getInstance(): ShareManager {
            if (mInstance == null) {
                synchronized(ShareManager::class.java) {
                    if (mInstance == null) {
                        mInstance = ShareManager()
                    }
                }
            }
            return mInstance!!
        }
    }

    fun showShare(context: Activity) {
        //先判断下是否安装了微信
        if (AppInstallsUtils.isInstallWx(context)) {
            // The popup is built on the passed activity and shown right away.
            SharePop(context)
                .showPopupWindow()
        } else {
            HiToast.waring(context, "请先安装微信")
        }
    }

    fun showShare(context: Context) {
    }
}
