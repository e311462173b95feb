/*
 * Resolves two directories and creates them if they are missing. One is a fixed download path
 * under another app's data folder on primary shared storage. The other is a Download folder in
 * this app's cache, external when available, internal otherwise.
 */
package com.alteria.sq.file.utils

import android.content.Context
import java.io.File

object WxFileUtils {

    fun getWxFilePath(): String {
        val dir = "/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download"
        val fileDir = File(dir)
        // The result of mkdirs is not checked, so the path is returned whether or not creation
        // succeeded.
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        return fileDir.path
    }

    /**
     * 在手机存储空间创建临时文件夹
     * 有外部存储空间用外部存储空间，没有则用内部存储空间
     */
    fun downloadFolder(context: Context): String {
        val file = File(cachePath(context), PATH_DOWNLOAD)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.path
    }

    private fun cachePath(context: Context): String {
        // externalCacheDir is null when shared storage is unavailable, and in that case the
        // internal cache directory is used.
        return if (context.externalCacheDir != null) {
            context.externalCacheDir!!.path
        } else context.cacheDir.path
    }

    private const val PATH_DOWNLOAD = "Download"

}
