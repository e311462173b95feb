/*
 * Shows payment messages in two layouts, chosen for each item by PaymentMsgMultiItemDelegate from
 * the custom element extension of the message. convert switches on the view type of the holder and
 * uses parseData to turn the custom element data into a PaymentMsgBean or a QzOrderMsgBean. It
 * then fills the matching views, and type 1 rows also get a nested PaymentMsgItemAdapter for the
 * list in the bean. The delegate is set in init, so it is in place before any row is created.
 */
package com.alteria.sq.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.alteria.sq.chat.bean.PaymentMsgBean
import com.alteria.sq.chat.bean.QzOrderMsgBean
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.time.ChatTimeUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tencent.imsdk.v2.V2TIMMessage

class PaymentMsgAdapter : BaseDelegateMultiAdapter<V2TIMMessage, BaseViewHolder>() {
    init {
        setMultiTypeDelegate(PaymentMsgMultiItemDelegate())
    }

    override fun convert(holder: BaseViewHolder, item: V2TIMMessage) {
        when (holder.itemViewType) {
            1 -> {
                // The time is set before parsing, so a row whose data fails to parse still shows
                // its time.
                holder.setText(R.id.chat_tvMsgTime, ChatTimeUtils.formatSecondMsgTime(item.timestamp))
                val res = parseData(item, PaymentMsgBean::class.java)
                if (res != null) {
                    holder.setText(R.id.tvTitle, res.title)
                    holder.setText(R.id.tvDesc, res.desc)
                    holder.setText(R.id.tvMoney, res.amount)
                    if (res.list != null && res.list.isNotEmpty()) {
                        holder.getView<RecyclerView>(R.id.rvList).adapter =
                            PaymentMsgItemAdapter(res.list)
                    } else {
                        // Clearing the adapter when the list is missing or empty keeps a recycled
                        // row from showing the entries of an earlier message.
                        holder.getView<RecyclerView>(R.id.rvList).adapter = null
                    }
                }
            }

            2 -> {
                holder.setText(R.id.chat_tvMsgTime, ChatTimeUtils.formatSecondMsgTime(item.timestamp))
                HiLog.d("支付消息：  ${String(item.customElem.data)}")
                val res = parseData(item, QzOrderMsgBean::class.java)
                if (res != null) {
                    holder.setText(R.id.chat_tvTitle, res.remarks)
                    holder.setText(R.id.chat_tvDesc, res.desc)
                }
            }
        }

    }

    /**
     * Returns null for malformed JSON. Gson also yields null for empty data, and callers then skip
     * every field of the bean.
     */
    private fun <T> parseData(item: V2TIMMessage, clazz: Class<T>): T? {
        return try {
            Gson().fromJson(String(item.customElem.data), clazz)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    class PaymentMsgMultiItemDelegate : BaseMultiTypeDelegate<V2TIMMessage>() {
        init {
            addItemType(1, R.layout.chat_item_payment_msg_rv)
            addItemType(2, R.layout.chat_item_msg_qz_order)
        }

        override fun getItemType(data: List<V2TIMMessage>, position: Int): Int {
            // The extension text is read as a number. "2" picks the order layout, and anything
            // else, including "1", empty text or non-numeric text, falls back to type 1.
            val type = String(data[position].customElem.extension).toIntOrNull()
            return if (type == 2) 2 else 1
        }
    }
}
