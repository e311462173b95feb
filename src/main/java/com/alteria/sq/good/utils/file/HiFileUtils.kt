/*
 * Resolves folders for recordings and downloads under the app's cache directory, creates each one
 * when it is missing, and returns its path as a string.
 */
package com.alteria.sq.good.utils.file

import android.content.Context

import java.io.File

object HiFileUtils {

    private const val PATH_RECORDING = "Recording"  //录音文件文件夹
    private const val PATH_FILE_DOWNLOAD = "FileDownload"  //下载文件的文件夹
    private fun cachePath(context: Context): String {
        // The external cache dir can be null, for example when shared storage is unavailable, so
        // the internal cache dir is used instead.
        return (if (context.externalCacheDir != null) context.externalCacheDir!!.path else context.cacheDir.path)
    }

    //录音文件路径
    fun recordingPath(context: Context): String {
        val file = File(cachePath(context),PATH_RECORDING)
        if (!file.exists()) file.mkdirs()
        return file.path
    }
    //文件下载路径
    fun filePath(context: Context): String {
        val file = File(cachePath(context),PATH_FILE_DOWNLOAD)
        if (!file.exists()) file.mkdirs()
        return file.path
    }
}
