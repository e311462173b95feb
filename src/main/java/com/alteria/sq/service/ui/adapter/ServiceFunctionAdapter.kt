/*
 * Binds each community service entry to a row with its name, an icon and an optional role badge.
 */
package com.alteria.sq.service.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.ext.loadUrl
import com.alteria.sq.service.R
import com.alteria.sq.service.bean.ServiceFunBean
import com.makeramen.roundedimageview.RoundedImageView

/**
 * <p>PackageName:     com.alteria.sq.service.ui.adapter</p>
 * <p>ClassName:       ServiceFunctionAdapter</p>
 * <p>Description:     社区服务</p>
 */
class ServiceFunctionAdapter :
    BaseQuickAdapter<ServiceFunBean, BaseViewHolder>(R.layout.service_item_service_function_rv) {

    override fun convert(holder: BaseViewHolder, item: ServiceFunBean) {
        val ivIcon = holder.getView<RoundedImageView>(R.id.service_ivIcon)
        // Type 2 entries use bundled drawables for both the icon and the badge. All other types
        // load the icon from item.icon and clear the badge with resource 0, so a recycled row
        // never keeps a badge from an earlier type 2 entry.
        if (item.serviceType == 2) {
            holder.setImageResource(R.id.ivRoles, R.mipmap.comm_roles_qz)
            ivIcon.setImageResource(R.mipmap.service_ic_qz_item)
        } else {
            ivIcon.loadUrl(item.icon)
            holder.setImageResource(R.id.ivRoles, 0)
        }
        holder.setText(R.id.service_tvName, item.name)
    }
}
