/*
 * Sent counterpart of the received text row, using the send layout: initCommView fills the shared
 * parts, then the emoji-processed text fills chat_tvMsgText.
 */
package com.alteria.sq.chat.ui.adapter.session.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.tencent.imsdk.v2.V2TIMMessage
import com.xmsx.funny.bq.emotion.EmojiSpanBuilder

/**
 *    desc   : 右侧文本消息展示
 */
class TextSendProvider : BaseSessionProvider() {
    override val layoutId: Int
        get() = R.layout.chat_item_session_text_send

    override fun convert(helper: BaseViewHolder, item: V2TIMMessage) {
        initCommView(helper, item)
        helper.setText(R.id.chat_tvMsgText, EmojiSpanBuilder.buildEmotionSpannable(context, item.getTextElem().text))
    }

    /**
     * Type 1 marks sent text, distinct from received text's 2.
     */
    override val itemViewType: Int
        get() = 1
}
