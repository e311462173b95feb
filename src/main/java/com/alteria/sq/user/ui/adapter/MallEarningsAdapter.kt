/*
 * Binds each mall earnings entry to a row showing the product image, type text, time, price and
 * earned amount.
 */
package com.alteria.sq.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.ext.loadGoodUrl
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.EarningsListBody
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 商城收益
 */
class MallEarningsAdapter : BaseQuickAdapter<EarningsListBody, BaseViewHolder>(R.layout.user_item_mall_earnings) {

    override fun convert(holder: BaseViewHolder, item: EarningsListBody) {
        item.apply {
            holder.setText(R.id.tvName, typeStr)
            holder.setText(R.id.tvTime, time)
            // Income gets a plus prefix, so a money value of 3 reads +3, while the price below is
            // set as given.
            holder.setText(R.id.tvIncome, "+${money}")
            holder.setText(R.id.tvPrice, price)
            holder.getView<RoundedImageView>(R.id.ivGoodImg).loadGoodUrl(imgUrl)
        }
    }

}
