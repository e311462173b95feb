/*
 * Shows a friend list with two row kinds, chosen per item by FriendTypeDelegate: items with isTop
 * use the header layout, and all others use the friend layout. For friend rows, convert binds the
 * avatar and display name. For header rows, it shows an unread badge reading "1" only while
 * SpUserMgr reports a pending friend application.
 */
package com.alteria.sq.friend.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.friend.R
import com.alteria.sq.friend.bean.FriendBean
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 好友列表
 */
class FriendsAdapter(list: MutableList<FriendBean>) :
    BaseDelegateMultiAdapter<FriendBean, BaseViewHolder>(list) {

    companion object {
        /**
         * These view-type ids are registered with their layouts in FriendTypeDelegate and compared
         * in convert.
         */
        const val TYPE_HEADER = 1
        const val TYPE_FRIEND = 2
    }

    init {
        setMultiTypeDelegate(FriendTypeDelegate())
    }

    override fun convert(holder: BaseViewHolder, item: FriendBean) {
        if (holder.itemViewType == TYPE_FRIEND) {
            holder.getViewOrNull<RoundedImageView>(R.id.friend_ivAvatar)
                ?.let { it.loadAvatarUrl(item.avatar) }

            holder.setText(R.id.friend_tvNickname, item.showName())
        } else {
            holder.getViewOrNull<AppCompatTextView>(R.id.chat_tvInteractiveMsgUnreadCount)?.let {
                if (SpUserMgr.getInstance().isHasFriendApply) {
                    it.visibility = View.VISIBLE
                    it.text = "1"
                } else {
                    // INVISIBLE keeps the badge's space in the layout, so the header does not
                    // shift when the badge hides.
                    it.visibility = View.INVISIBLE
                }
            }
        }
    }

    class FriendTypeDelegate : BaseMultiTypeDelegate<FriendBean>() {
        init {
            addItemType(TYPE_HEADER, R.layout.friend_hedaer_friend_list)
            addItemType(TYPE_FRIEND, R.layout.friend_item_friends)
        }

        override fun getItemType(data: List<FriendBean>, position: Int): Int {
            // For data [top, a, b], positions 0, 1 and 2 get types 1, 2 and 2. Any number of isTop
            // items would each become a header.
            return if (data[position].isTop) TYPE_HEADER else TYPE_FRIEND
        }
    }
}
