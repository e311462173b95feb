/*
 * Shows a received text message row: initCommView fills the shared parts, then the text element's
 * text goes through EmojiSpanBuilder into chat_tvMsgText.
 */
package com.alteria.sq.chat.ui.adapter.session.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.tencent.imsdk.v2.V2TIMMessage
import com.xmsx.funny.bq.emotion.EmojiSpanBuilder

/**
 *    desc   : 左侧文本消息展示
 */
class TextReceivedProvider : BaseSessionProvider() {
    override val layoutId: Int
        get() = R.layout.chat_item_session_text_received

    override fun convert(helper: BaseViewHolder, item: V2TIMMessage) {
        initCommView(helper, item)
        helper.setText(R.id.chat_tvMsgText, EmojiSpanBuilder.buildEmotionSpannable(context, item.getTextElem().text))
    }

    /**
     * Type 2 marks received text, and each provider needs its own number.
     */
    override val itemViewType: Int
        get() = 2
}
