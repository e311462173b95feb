/*
 * Sent voice row: initCommView then setVoiceView with the send layout and type 7. Unlike the
 * received voice row, it has no unread marker to update.
 */
package com.alteria.sq.chat.ui.adapter.session.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.tencent.imsdk.v2.V2TIMMessage

/**
 *    desc   : 右侧语音消息展示
 */
class VoiceSendProvider : BaseSessionProvider() {
    override val layoutId: Int
        get() = R.layout.chat_item_session_voice_send

    override fun convert(helper: BaseViewHolder, item: V2TIMMessage) {
        initCommView(helper, item)
        setVoiceView(helper, item)
    }

    override val itemViewType: Int
        get() = 7
}
