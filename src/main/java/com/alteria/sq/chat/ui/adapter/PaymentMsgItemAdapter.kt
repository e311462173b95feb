/*
 * Lists the key-value rows of a payment message in the nested RecyclerView of PaymentMsgAdapter,
 * binding each PaymentItemBody's key to tvName and its value to tvText. The list passed in becomes
 * the adapter's data.
 */
package com.alteria.sq.chat.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.alteria.sq.chat.bean.PaymentItemBody

class PaymentMsgItemAdapter(list: MutableList<PaymentItemBody>) :
    BaseQuickAdapter<PaymentItemBody, BaseViewHolder>(
        R.layout.chat_item_payment_msg_item, list
    ) {
    override fun convert(holder: BaseViewHolder, item: PaymentItemBody) {
        holder.setText(R.id.tvName, item.key)
        holder.setText(R.id.tvText, item.value)
    }
}
