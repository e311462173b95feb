/*
 * Sent counterpart of the video row, with the same initCommView then setVideoView order but the
 * send layout and type 5, so sent and received videos get separate view types.
 */
package com.alteria.sq.chat.ui.adapter.session.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.tencent.imsdk.v2.V2TIMMessage

/**
 *    desc   : 右侧视频消息展示
 */
class VideoSendProvider : BaseSessionProvider() {
    override val layoutId: Int
        get() = R.layout.chat_item_session_video_send

    override fun convert(helper: BaseViewHolder, item: V2TIMMessage) {
        initCommView(helper, item)
        setVideoView(helper, item)
    }

    override val itemViewType: Int
        get() = 5
}
