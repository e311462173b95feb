/*
 * Binds nearby coupon rows from each CouponBean: cover image, description, sale price, a
 * struck-through original price and a formatted sale count.
 */
package com.alteria.sq.mall.ui.adapter

import android.graphics.Paint
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.ext.loadCouponUrl
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.CouponBean
import com.makeramen.roundedimageview.RoundedImageView

class SurroundingCouponAdapter : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.mall_item_surrounding_coupon) {

    override fun convert(holder: BaseViewHolder, item: CouponBean) {
        holder.getView<RoundedImageView>(R.id.ivImage).loadCouponUrl(item.cover)
        holder.setText(R.id.tvCouponDesc, item.goodsDesc)
        holder.setText(R.id.tvSalePrice, item.salePrice)
        holder.setText(R.id.tvOriginalPrice, item.price)
        
        val tvOriginalPrice = holder.getView<AppCompatTextView>(R.id.tvOriginalPrice)
        //删除线
        tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // saleCount fills the placeholder in mall_sale_count_x.
        holder.setText(R.id.tvSaleCount, context.getString(R.string.mall_sale_count_x, item.saleCount))
    }

}
