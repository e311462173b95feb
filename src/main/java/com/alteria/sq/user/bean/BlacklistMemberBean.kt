package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName

/**
 * 描述：业主黑名单对象
 */
data class BlacklistMemberBean(
    @SerializedName("userNick") val userNick: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("userId") val userId: String
)
