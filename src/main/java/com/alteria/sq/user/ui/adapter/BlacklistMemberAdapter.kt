/*
 * Renders each blacklisted member as one row with an avatar and a nickname; BaseQuickAdapter
 * inflates the row layout and calls convert for each position it binds.
 */
package com.alteria.sq.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.BlacklistMemberBean
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 黑名单成员列表
 */
class BlacklistMemberAdapter : BaseQuickAdapter<BlacklistMemberBean, BaseViewHolder>(R.layout.user_item_blacklist_member_rv) {
    
    override fun convert(holder: BaseViewHolder, item: BlacklistMemberBean) {
        item.apply {
            // getView casts to RoundedImageView, so the layout must declare that type under this
            // id.
            holder.getView<RoundedImageView>(R.id.user_ivAvatar).loadAvatarUrl(avatar)
            holder.setText(R.id.user_tvNickname,userNick)
        }
    }

}
