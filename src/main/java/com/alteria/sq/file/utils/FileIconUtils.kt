/*
 * Maps a file name to an icon resource by its extension. The map is filled once, when the object
 * is first used. getFileIcon looks up the lowercased text after the last dot. It falls back to a
 * generic icon when the name has no dot, an empty extension or an unknown one. Several extensions
 * share one icon, such as xls and xlsx.
 */
package com.alteria.sq.file.utils

import com.alteria.sq.file.R

object FileIconUtils {

    /**
     * Keys are lowercase extensions without the dot, and values are mipmap resource IDs.
     */
    private val mFileIconMap = hashMapOf<String, Int>()

    init {
        mFileIconMap["xls"] = R.mipmap.file_ic_detail_excel
        mFileIconMap["ppt"] = R.mipmap.file_ic_detail_ppt
        mFileIconMap["doc"] = R.mipmap.file_ic_detail_word
        mFileIconMap["xlsx"] = R.mipmap.file_ic_detail_excel
        mFileIconMap["pptx"] = R.mipmap.file_ic_detail_ppt
        mFileIconMap["docx"] = R.mipmap.file_ic_detail_word
        mFileIconMap["pdf"] = R.mipmap.file_ic_detail_pdf
        mFileIconMap["html"] = R.mipmap.file_ic_detail_html
        mFileIconMap["htm"] = R.mipmap.file_ic_detail_html
        mFileIconMap["txt"] = R.mipmap.file_ic_detail_txt
        mFileIconMap["rar"] = R.mipmap.file_ic_detail_rar
        mFileIconMap["zip"] = R.mipmap.file_ic_detail_zip
        mFileIconMap["7z"] = R.mipmap.file_ic_detail_zip
        mFileIconMap["mp4"] = R.mipmap.file_ic_detail_mp4
        mFileIconMap["mp3"] = R.mipmap.file_ic_detail_mp3
        mFileIconMap["amr"] = R.mipmap.file_ic_detail_mp3
        mFileIconMap["png"] = R.mipmap.file_ic_detail_png
        mFileIconMap["gif"] = R.mipmap.file_ic_detail_gif
        mFileIconMap["jpg"] = R.mipmap.file_ic_detail_jpg
        mFileIconMap["jpeg"] = R.mipmap.file_ic_detail_jpg
        mFileIconMap["apk"] = R.mipmap.file_round_suffix_apk
    }

    fun getFileIcon(fileName: String?): Int {
        // 找到文件后缀
        val extensionName = getExtensionName(fileName)
        if (extensionName.isNullOrEmpty()) {
            return R.mipmap.file_ic_else
        }
        // 从文件图标集合中获取这个文件的图标，如果在集合中不存在，则使用其他的图标
        // 如果是未识别的文件类型，使用图标 file_ic_else
        return mFileIconMap[extensionName.lowercase()] ?: R.mipmap.file_ic_else
    }

    private fun getExtensionName(filename: String?): String? {
        if (filename == null || filename.isEmpty()) {
            return null
        }
        // Uses the last dot, so "a.tar.gz" yields "gz" and ".bashrc" yields "bashrc". A trailing
        // dot yields an empty string, which getFileIcon treats like a missing extension.
        val dot = filename.lastIndexOf(".")
        if (dot < 0) {
            return null
        }
        return filename.substring(dot + 1)
    }

}
