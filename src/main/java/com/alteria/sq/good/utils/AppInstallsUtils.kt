/*
 * Checks whether QQ, WeChat or Weibo is installed. Each public check passes a fixed package name
 * to one private helper. The helper scans the whole installed-package list from the PackageManager
 * on every call, with nothing cached.
 */
package com.alteria.sq.good.utils

import android.content.Context
import android.text.TextUtils

/**
 * 已安装App辅助类
 */
object AppInstallsUtils {

    /**
     * 是否已安装 QQ
     */
    fun isInstallQQ(context: Context): Boolean {
        return isInstallApp(context, "com.tencent.mobileqq")
    }

    /**
     * 是否已安装 微信
     */
    fun isInstallWx(context: Context): Boolean {
        return isInstallApp(context, "com.tencent.mm")
    }

    /**
     * 是否已安装 微博
     */
    fun isInstallSina(context: Context): Boolean {
        return isInstallApp(context, "com.sina.weibo")
    }

    /**
     * 自定义检测
     */
    private fun isInstallApp(context: Context, packageName: String): Boolean {
        // Flag 0 asks for no extra package details, since only package names are compared.
        val pinfos = context.packageManager.getInstalledPackages(0)
        // A null or empty list returns false without searching.
        if (pinfos.isNullOrEmpty()) {
            return false
        }
        for (p in pinfos) {
            if (TextUtils.equals(p.packageName, packageName)) {
                return true
            }
        }
        return false
    }

}
