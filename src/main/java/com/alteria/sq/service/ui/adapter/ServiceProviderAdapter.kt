/*
 * Binds each service provider to a row with an avatar, a nickname and a divider line.
 */
package com.alteria.sq.service.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.service.R
import com.alteria.sq.service.bean.ServanntInfoBean
import com.makeramen.roundedimageview.RoundedImageView

/**
 * <p>PackageName:     com.alteria.sq.service.ui.adapter</p>
 * <p>ClassName:       ServiceProviderAdapter</p>
 * <p>Description:     服务提供者列表</p>
 */
class ServiceProviderAdapter :
    BaseQuickAdapter<ServanntInfoBean, BaseViewHolder>(R.layout.service_item_service_provider_rv) {

    override fun convert(holder: BaseViewHolder, item: ServanntInfoBean) {
        val ivAvatar = holder.getView<RoundedImageView>(R.id.service_ivAvatar)
        ivAvatar.loadAvatarUrl(item.userAvatar)

        holder.setText(R.id.service_tvNickname, item.userNick)
        // Hides the divider only on the last row: with 3 items, position 2 equals size - 1. Other
        // rows set it visible again, which matters because rows are recycled.
        holder.setGone(R.id.service_line, holder.absoluteAdapterPosition == data.size - 1)
    }
}
