/*
 * Renders the community member list, where each row gets an avatar, nickname and identity label.
 * Divider and private-chat visibility are set in both branches, so a reused row never keeps flags
 * from an earlier item.
 */
package com.alteria.sq.user.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.good.utils.UserUtils
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.CommunityMemberBean
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 小区成员列表
 */
class CommunityMemberAdapter : BaseQuickAdapter<CommunityMemberBean, BaseViewHolder>(R.layout.user_item_community_member_rv) {
    
    override fun convert(holder: BaseViewHolder, item: CommunityMemberBean) {
        item.apply {
            holder.getView<RoundedImageView>(R.id.user_ivAvatar).loadAvatarUrl(userAvatar)
            holder.setText(R.id.user_tvNickname,userNick)
            // Only position 0 hides its top divider and only the last index hides its bottom one;
            // with three items row 0 lacks the top line and row 2 the bottom, and a single item
            // hides both.
            if (holder.absoluteAdapterPosition == 0) {
                holder.setVisible(R.id.lineTop,false)
            }else{
                holder.setVisible(R.id.lineTop,true)
            }
            if (holder.absoluteAdapterPosition == data.size - 1) {
                holder.setVisible(R.id.lineBottom,false)
            }else{
                holder.setVisible(R.id.lineBottom,true)
            }

            holder.setText(R.id.user_tvIdentity, UserUtils.getIdentityStr(identity))
            // The chat button is hidden on the row whose id equals the user id stored in
            // SpUserMgr; TextUtils.equals also treats two nulls as equal.
            if (TextUtils.equals(item.id, SpUserMgr.getInstance().userId)) {
                holder.setVisible(R.id.user_tvPrivateChat,false)
            }else{
                holder.setVisible(R.id.user_tvPrivateChat,true)
            }
        }
    }

}
