/*
 * Binds each service earnings entry to a row with type text, time, price and earned amount, the
 * same fields as the mall earnings rows but without a product image.
 */
package com.alteria.sq.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.EarningsListBody

/**
 * 服务收益
 */
class ServiceEarningsAdapter : BaseQuickAdapter<EarningsListBody, BaseViewHolder>(R.layout.user_item_service_earnings) {

    override fun convert(holder: BaseViewHolder, item: EarningsListBody) {
        item.apply {
            holder.setText(R.id.tvName, typeStr)
            holder.setText(R.id.tvTime, time)
            holder.setText(R.id.tvIncome, "+${money}")
            holder.setText(R.id.tvPrice, price)
        }
    }

}
