/*
 * Mutable holder whose fields start as an empty path and suffix, zero size, duration and
 * addImgRes, and MediaType.MEDIA_IMAGE until set.
 */
package com.alteria.sq.picture.beans

import androidx.annotation.DrawableRes
import com.alteria.sq.picture.MediaType

/**
 * 本地选择的图片/视频信息
 * mediaType：MediaType 的取值（图片、视频、添加按钮占位）
 */
class LocalMediaInfo {
    var localPath: String = ""
    var width: Int = 0
    var height: Int = 0
    // 视频时长
    var duration: Int = 0
    // 文件后缀，如 jpeg、mp4
    var suffix: String = ""
    var mediaType: Int = MediaType.MEDIA_IMAGE
    // 添加按钮的图片
    @DrawableRes
    var addImgRes: Int = 0
}
