/*
 * Lists users as rows showing their avatar, nickname and the community each belongs to.
 */
package com.alteria.sq.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.StInfoBean
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 用户列表（头像、昵称、所属小区）
 */
class StShipAdapter : BaseQuickAdapter<StInfoBean, BaseViewHolder>(R.layout.user_item_st_rv) {
    
    override fun convert(holder: BaseViewHolder, item: StInfoBean) {
        item.apply {
            holder.getView<RoundedImageView>(R.id.user_ivAvatar).loadAvatarUrl(avatar)
            holder.setText(R.id.user_tvNickname,nick)
            // The identity text view holds the community name here, not an identity label, so this
            // layout reuses that id.
            holder.setText(R.id.user_tvIdentity,communityName)
        }
    }

}
