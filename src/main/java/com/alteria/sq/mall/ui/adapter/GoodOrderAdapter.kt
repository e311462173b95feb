/*
 * Binds order rows from each OrderInfoBean: image, name, count, paid amount, pay time and
 * community text. The status label is then chosen from payStatus. orderType switches its wording
 * and, for status 5, decides between a refund result and an expired label.
 */
package com.alteria.sq.mall.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.ext.loadGoodUrl
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.OrderInfoBean
import com.makeramen.roundedimageview.RoundedImageView

/**
 * orderType is fixed per adapter instance, and both status 4 and status 5 treat the value 1 as a
 * separate case.
 */
class GoodOrderAdapter(val orderType: Int) : BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.mall_item_order_rv) {

    override fun convert(holder: BaseViewHolder, item: OrderInfoBean) {
        holder.getView<RoundedImageView>(R.id.mall_ivGoodImg).loadGoodUrl(item.mainImg)
        holder.setText(R.id.mall_tvGoodName, item.goodsName)
        // Count is shown with a leading asterisk, e.g. count 3 becomes *3.
        holder.setText(R.id.mall_tvGoodCount, "*${item.count}")
        holder.setText(R.id.mall_tvSalePrice, item.practicalAmount)
        holder.setText(R.id.mall_tvTime, item.payTime)
        holder.setText(R.id.mall_tvCommunityName, item.communityName)

        val tvOrderStatus = holder.getView<AppCompatTextView>(R.id.mall_tvOrderStatus)
        // 订单状态
        when(item.payStatus) {
            // Status 2 and any unlisted status leave the label empty and set no text color.
            2 -> {
                tvOrderStatus.text = ""
            }
            4 -> {
                if (orderType == 1) {
                    tvOrderStatus.text = context.getString(R.string.mall_picked_up)
                }else {
                    tvOrderStatus.text = context.getString(R.string.mall_has_written_off)
                }
                tvOrderStatus.setTextColor(UITools.getColor(R.color.text_color_them))
            }
            5 -> {
                if (orderType == 1) {
                    // For orderType 1 the label is colored first, then its text comes from
                    // refundStatus: SUCCESS and REFUNDING have their own strings, and every other
                    // value falls to the refund-failed text.
                    tvOrderStatus.setTextColor(UITools.getColor(R.color.mall_color_EEA810))
                    // 退款状态
                    when(item.refundStatus) {
                        "SUCCESS" -> {
                            tvOrderStatus.text = context.getString(R.string.mall_refund_success)
                        }
                        "REFUNDING" -> {
                            tvOrderStatus.text = context.getString(R.string.mall_refund_opting)
                        }
                        else -> {
                            tvOrderStatus.text = context.getString(R.string.mall_refund_failed)
                        }
                    }

                }else {
                    tvOrderStatus.setTextColor(UITools.getColor(R.color.text_color_888888))
                    tvOrderStatus.text = context.getString(R.string.mall_expired)
                }
            }
            else -> {
                tvOrderStatus.text = ""
            }
        }
    }
}
