/*
 * Models one IM friend for an index-bar list. showName picks the display name, getTarget hands it
 * to the pinyin base class for sorting, and pinned (isTop) entries skip pinyin conversion and the
 * suspension header. The companion builds instances from a V2TIMFriendInfo.
 */
package com.alteria.sq.friend.bean

import com.alteria.sq.good.ui.widget.indexBar.bean.BaseIndexPinyinBean
import com.tencent.imsdk.v2.V2TIMFriendInfo

class FriendBean(var userId: String, val isTop: Boolean = false) : BaseIndexPinyinBean() {
    var remark: String? = null
    var nickname = ""
    var avatar = ""
    var userRole = 1

    /**
     * A null or empty remark falls back to nickname, so remark "" shows the nickname.
     */
    fun showName(): String {
        return if (remark.isNullOrEmpty()) {
            nickname
        } else remark!!
    }

    override fun getTarget(): String {
        return showName().toString()
    }

    override fun isNeedToPinyin(): Boolean {
        return !isTop
    }

    override fun isShowSuspension(): Boolean {
        return !isTop
    }

    companion object {
        /**
         * Copies the remark and the nickname, faceUrl and role from userProfile; isTop stays
         * false.
         */
        fun timFriendConvertFriend(info: V2TIMFriendInfo): FriendBean {
            val friend = FriendBean(info.userID)
            friend.remark = info.friendRemark
            friend.nickname = info.userProfile.nickName
            friend.avatar = info.userProfile.faceUrl
            friend.userRole = info.userProfile.role
            return friend
        }
    }
}
