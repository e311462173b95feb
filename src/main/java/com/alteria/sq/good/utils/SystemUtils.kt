/*
 * Wraps system services and intents for location settings, version lookup and APK installation.
 * getApkPath builds the file name under HiFileUtils' directory, and installApk hands an APK file
 * to the system installer and then calls ActivityManager.finishAllActivity.
 */
package com.alteria.sq.good.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import com.alteria.sq.good.manager.ActivityManager
import com.alteria.sq.good.utils.file.HiFileUtils
import java.io.File

/**
 * @description: 系统工具类
 */
object SystemUtils {

    fun isOpenLocation(context: Context): Boolean {
        //1.gps定位
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Checks only the GPS provider, so network-based location being on still returns false.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun toOpenLocation(activity: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        // Request code 100 is what the calling activity's onActivityResult receives when the user
        // comes back from settings.
        activity.startActivityForResult(intent, 100)
    }

    fun getApkPath(context: Context, versionName: String): String {
        // Example: versionName 1.2.0 gives <filePath>/good_1.2.0.apk.
        return HiFileUtils.filePath(context) + File.separator + "good_" + versionName + ".apk"
    }


    fun getAppVersionCode(context: Context): Long {
        // Looks up a fixed package name, not context.packageName; getPackageInfo throws
        // NameNotFoundException if that package is not installed.
        val packageInfo =
            context.packageManager.getPackageInfo("com.alteria.sq.android", 0)
        // longVersionCode exists from API 28, but this branch takes it only above P, so API 28
        // still reads the int versionCode.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else packageInfo.versionCode.toLong()
    }

    fun getAppVersionName(context: Context): String {
        //拿到当前应用的版本对象
        val packageInfo: PackageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo.versionName
    }


    fun installApk(context: Context, apkFile: File?) {
        val intent = Intent("android.intent.action.VIEW")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        var uri: Uri ?
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uri = FileProvider.getUriForFile(context, "com.alteria.sq.android.provider", apkFile!!)
            HiLog.i("App 更新 sdk  大于7.0   路径" + uri.path)
        } else {
            uri = Uri.fromFile(apkFile)
            HiLog.i("App 更新 sdk  小于7.0    路径 " + uri.path)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
        //在安装的时候需要关闭所有的页面
        ActivityManager.INSTANCE.finishAllActivity()

    }

}
