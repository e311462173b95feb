/*
 * Draws a file message sent by the current user. Type 9 matches the adapter's sent file case, and
 * initCommView also shows the sending or failed indicator.
 */
package com.alteria.sq.chat.ui.adapter.session.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * 文件-发送
 */
class FileSendProvider : BaseSessionProvider() {
    override val itemViewType: Int
        get() = 9
    override val layoutId: Int
        get() = R.layout.chat_item_session_file_send

    override fun convert(helper: BaseViewHolder, item: V2TIMMessage) {
        initCommView(helper, item)
        setFileView(helper, item)
    }

}
