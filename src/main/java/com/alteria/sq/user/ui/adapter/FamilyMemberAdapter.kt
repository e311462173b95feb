/*
 * Lists house family members with an avatar, name and identity text, and registers the chat button
 * so taps on it reach the adapter's child-click listener.
 */
package com.alteria.sq.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.imageload.GlideLoad
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.FamilyMemberBean
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 房屋成员列表
 */
class FamilyMemberAdapter : BaseQuickAdapter<FamilyMemberBean, BaseViewHolder>(R.layout.user_item_family_member_rv) {
    
    init {
        // Registered once at construction, so clicks on this id in every row go to the child-click
        // listener.
        addChildClickViewIds(R.id.user_btnChat)
    }

    override fun convert(holder: BaseViewHolder, item: FamilyMemberBean) {
        item.apply {
            GlideLoad.getInstance().loadAvatar(context,avatarUrl,holder.getView<RoundedImageView>(R.id.user_ivAvatar))
            holder.setText(R.id.user_tvNickname,name)
            holder.setText(R.id.user_tvIdentity,identity)
        }
    }

}
