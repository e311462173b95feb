/*
 * Row for unknown messages, under type 0. Its convert sets only the time through showMsgTime, so
 * nothing else in the row depends on the message.
 */
package com.alteria.sq.chat.ui.adapter.session.provider

import android.content.Context

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.tencent.imsdk.v2.V2TIMMessage

/**
 *    desc   : 未知消息展示
 */
class UnknownProvider(val mContext: Context) : BaseSessionProvider() {
    override val layoutId: Int
        get() = R.layout.chat_item_session_unknow

    override fun convert(helper: BaseViewHolder, item: V2TIMMessage) {
        showMsgTime(helper, item)
    }

    override val itemViewType: Int
        get() = 0
}
