/*
 * Binds each ShareBean in the given list to a row, setting its icon from iconRes and its label
 * from nameRes.
 */
package com.alteria.sq.good.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.R
import com.alteria.sq.good.bean.ShareBean

/**
 *    desc   : 分享列表
 */
class ShareAdapter(list: MutableList<ShareBean>) : BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.comm_item_share, list) {

    override fun convert(holder: BaseViewHolder, item: ShareBean) {
        holder.setImageResource(R.id.comm_ivIcon, item.iconRes)
            .setText(R.id.comm_tvName, item.nameRes)
    }
}
