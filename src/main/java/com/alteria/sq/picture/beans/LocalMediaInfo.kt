package com.alteria.sq.picture.beans

import androidx.annotation.DrawableRes

/**
 * 本地选择的图片/视频信息
 * mediaType：1 图片，2 视频，9 添加按钮占位
 */
class LocalMediaInfo {
    var localPath: String = ""
    var width: Int = 0
    var height: Int = 0
    // 视频时长
    var duration: Int = 0
    // 文件后缀，如 jpeg、mp4
    var suffix: String = ""
    var mediaType: Int = 1
    // 添加按钮的图片
    @DrawableRes
    var addImgRes: Int = 0
}
