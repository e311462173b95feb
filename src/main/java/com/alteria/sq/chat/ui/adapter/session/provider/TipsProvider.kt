/*
 * Shows a tip strip. Only the message time is set, through showMsgTime, and there is no
 * initCommView call. The text is the custom element's raw bytes read as UTF-8.
 */
package com.alteria.sq.chat.ui.adapter.session.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.tencent.imsdk.v2.V2TIMMessage

import kotlin.text.Charsets

/**
 *    desc   : 小灰条消息展示
 */
class TipsProvider : BaseSessionProvider() {
    override val layoutId: Int
        get() = R.layout.chat_item_session_tips

    override fun convert(helper: BaseViewHolder, item: V2TIMMessage) {
        showMsgTime(helper, item)
        helper.setText(R.id.chat_tvTipText, String(item.customElem.data, Charsets.UTF_8))
    }

    override val itemViewType: Int
        get() = 11
}
