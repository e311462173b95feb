/*
 * Serializable data class holding one friend request's id, sender nick, avatar, age, message and
 * status.
 */
package com.alteria.sq.friend.bean

import java.io.Serializable

data class FriendApplyBean(
    var id: String ,
    var userNick: String,
    var userAvatar: String,
    var userAge: Int,
    var applyMsg: String ,
    var status: Int
) : Serializable {
    override fun toString(): String {
        return super.toString()
    }
}
