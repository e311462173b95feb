/*
 * Shows a received video message row. initCommView fills the shared parts first, then setVideoView
 * fills the video area from the same message, using the received layout and type 6.
 */
package com.alteria.sq.chat.ui.adapter.session.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.tencent.imsdk.v2.V2TIMMessage

/**
 *    desc   : 左侧视频消息展示
 */
class VideoReceivedProvider : BaseSessionProvider() {
    override val layoutId: Int
        get() = R.layout.chat_item_session_video_received

    override fun convert(helper: BaseViewHolder, item: V2TIMMessage) {
        initCommView(helper, item)
        setVideoView(helper, item)
    }

    override val itemViewType: Int
        get() = 6
}
