/*
 * Fills each row of the advertising earnings list from an EarningsListBody with its type text,
 * time and money amount.
 */
package com.alteria.sq.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.EarningsListBody

/**
 * 广告收益
 */
class AdvertisingEarningsAdapter : BaseQuickAdapter<EarningsListBody, BaseViewHolder>(R.layout.user_item_advertising_earnings) {

    override fun convert(holder: BaseViewHolder, item: EarningsListBody) {
        holder.setText(R.id.tvAdType, item.typeStr)
        holder.setText(R.id.tvTime, item.time)
        // The amount is shown as given with a ¥ prefix, so a money value of 8 reads ¥8.
        holder.setText(R.id.tvMoney, "¥${item.money}")
    }

}
