/*
 * Gives every listener method an empty body, so a caller can subclass it and override only the
 * events it needs.
 */
package com.alteria.sq.picture.callback.impl

import com.alteria.sq.picture.beans.LocalMediaInfo
import com.alteria.sq.picture.callback.OnMediaSelectorListener

/**
 * Any event that is not overridden is ignored.
 */
open class OnMediaSelectorCallback : OnMediaSelectorListener {

    //选择图片
    override fun onSelectorImage(imageList: List<LocalMediaInfo>?) {

    }


    //选择视频
    override fun onSelectorVideo(videoList: List<LocalMediaInfo>?) {}


    //取消选择
    override fun onCancel() {}
}
