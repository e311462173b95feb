/*
 * Binds each item of a goods detail image list. An item with imgType 1 shows only the description
 * view. Any other item hides that view and loads its key into the image view.
 */
package com.alteria.sq.mall.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.GoodDetailsImgBean

class GoodImgAdapter : BaseQuickAdapter<GoodDetailsImgBean, BaseViewHolder>(R.layout.mall_item_good_details_image) {

    override fun convert(holder: BaseViewHolder, item: GoodDetailsImgBean) {
        val ivGoodDetailsImg = holder.getView<AppCompatImageView>(R.id.ivGoodDetailsImg)

        // 类型 1 显示描述视图，其余显示图片
        if (item.imgType == 1) {
            // Both branches set both views because rows are recycled and may still show the
            // previous item's state.
            holder.setGone(R.id.ivGoodDesc, false)
            ivGoodDetailsImg.visibility = View.GONE
        }else {
            holder.setGone(R.id.ivGoodDesc, true)
            ivGoodDetailsImg.visibility = View.VISIBLE
            ivGoodDetailsImg.loadAvatarUrl(item.key)
        }
    }
}
