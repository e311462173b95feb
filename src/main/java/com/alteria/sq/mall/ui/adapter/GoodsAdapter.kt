/*
 * Binds goods grid rows: each image is forced to the height given at construction before its URL
 * is loaded, and name, sale price and a formatted stock count are filled in.
 */
package com.alteria.sq.mall.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.ext.loadGoodUrl
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.MallGoodBean
import com.makeramen.roundedimageview.RoundedImageView

class GoodsAdapter(private val imgHeight: Int) : BaseQuickAdapter<MallGoodBean, BaseViewHolder>(R.layout.mall_item_good_rv) {

    override fun convert(holder: BaseViewHolder, item: MallGoodBean) {
        val ivGoodImg = holder.getView<RoundedImageView>(R.id.ivGoodImg)
        // The height is set on every bind because views are recycled; reassigning layoutParams
        // makes the view apply the new size.
        val layoutParams = ivGoodImg.layoutParams
        layoutParams.height = imgHeight
        ivGoodImg.layoutParams = layoutParams

        ivGoodImg.loadGoodUrl(item.imgMain)
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(R.id.tvPrice, item.salePrice)
        holder.setText(R.id.tvStockCount, context.getString(R.string.mall_stock_count_x, item.stock))
    }

}
