package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName

/**
 *  Description: 我的身份
 */
data class MyIdentityBean(
    @SerializedName("role") val role: String,
    @SerializedName("city") val city: String,
    @SerializedName("userNick") val userNick: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("communityName") val communityName: String,
    @SerializedName("userAge") val userAge: Int,
    @SerializedName("userGender") val userGender: Int,
    @SerializedName("userSign") val userSign: String
)
