package com.alteria.sq.good.contact

object MomMediaType {

    /**
     * 圈子数据类型
     * 0:文字
     * 1:图片
     * 2:视频
     * 7:标签
     */
    const val TEXT = 0
    const val IMAGE = 1
    const val VIDEO = 2
    const val TAG = 7

    /***
     * 获取视频封面
     * @param videoUrl String
     * @return String
     */
    fun getVideoThumb(videoUrl: String): String {
        // Appends a fixed query to the URL; "a.mp4" becomes "a.mp4?vframe/jpg/offset/1".
        return "${videoUrl}?vframe/jpg/offset/1"
    }

}
