/*
 * Shows a received voice row through initCommView and setVoiceView, plus an unread marker, under
 * type 8.
 */
package com.alteria.sq.chat.ui.adapter.session.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.tencent.imsdk.v2.V2TIMMessage

/**
 *    desc   : 左侧语音消息展示
 */
class VoiceReceivedProvider : BaseSessionProvider() {
    override val layoutId: Int
        get() = R.layout.chat_item_session_voice_received

    override fun convert(helper: BaseViewHolder, item: V2TIMMessage) {
        initCommView(helper, item)
        setVoiceView(helper, item)
        // A localCustomInt of 0 shows chat_ivUnread, and any other value, such as 1, hides it.
        // Setting it both ways keeps a reused row from carrying over another message's state.
        if (0 != item.localCustomInt) {
            helper.setVisible(R.id.chat_ivUnread, false)
        }else{
            helper.setVisible(R.id.chat_ivUnread, true)
        }
    }

    override val itemViewType: Int
        get() = 8
}
