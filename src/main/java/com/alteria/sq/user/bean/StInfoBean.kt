/*
 * Holds a user's nickname, community name and avatar, plus a record id and a user id, all as
 * strings.
 */
package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName

data class StInfoBean(
    @SerializedName("nick")
    val nick: String,
    @SerializedName("communityName")
    val communityName: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("userId")
    val userId: String
)
