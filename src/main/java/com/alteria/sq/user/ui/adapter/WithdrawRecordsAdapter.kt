/*
 * Renders withdrawal records, one row each with the order description, last update time and
 * received amount.
 */
package com.alteria.sq.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.WithdrawRecordsBean

/**
 * 提现记录
 */
class WithdrawRecordsAdapter : BaseQuickAdapter<WithdrawRecordsBean, BaseViewHolder>(R.layout.user_item_withdraw_details) {

    override fun convert(holder: BaseViewHolder, item: WithdrawRecordsBean) {
        item.apply {
            holder.setText(R.id.tvName, orderDesc)
            holder.setText(R.id.tvTime, updateTime)
            // receive is set without any currency prefix or sign, unlike the earnings rows.
            holder.setText(R.id.tvAmount, receive)
        }
    }

}
