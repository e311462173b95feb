/*
 * Callback contract a media picker calls with the chosen images, the chosen videos, or a
 * cancellation; either list may be null.
 */
package com.alteria.sq.picture.callback

import com.alteria.sq.picture.beans.LocalMediaInfo

interface OnMediaSelectorListener {


    //选择图片
    fun onSelectorImage(imageList: List<LocalMediaInfo>?)


    //选择视频
    fun onSelectorVideo(videoList: List<LocalMediaInfo>?)


    //取消选择
    fun onCancel()

}
