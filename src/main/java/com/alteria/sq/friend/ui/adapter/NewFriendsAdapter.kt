/*
 * Binds each IM friend application to a row showing avatar, nickname and request wording. The
 * action button is set by application type: type 1 enables it with the look label, and type 2
 * disables it with the add-apply label.
 */
package com.alteria.sq.friend.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.friend.R
import com.alteria.sq.good.ext.loadUrl
import com.alteria.sq.good.utils.HiLog
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.imsdk.v2.V2TIMFriendApplication

class NewFriendsAdapter : BaseQuickAdapter<V2TIMFriendApplication, BaseViewHolder>(
    R.layout.friend_item_new_friends,
    null
) {
    override fun convert(holder: BaseViewHolder, item: V2TIMFriendApplication) {
        val ivAvatar = holder.getView<RoundedImageView>(R.id.friend_ivAvatar)
        ivAvatar.loadUrl(item.faceUrl)

        holder.setText(R.id.friend_tvNickname, item.nickname)
        holder.setText(R.id.friend_tvMsgText, item.addWording)

        // Any other type leaves the button's enabled state and text as this holder last had them.
        if (item.type == 1) {
            holder.setEnabled(R.id.friend_btnView, true)
            holder.setText(R.id.friend_btnView, R.string.friend_look)
        } else if (item.type == 2) {
            holder.setEnabled(R.id.friend_btnView, false)
            holder.setText(R.id.friend_btnView, R.string.friend_friend_add_apply)
        }

        // Logs every bind, so it fires again each time a row is rebound while scrolling.
        HiLog.i("新的朋友    type:  ${item.type}")
    }
}
