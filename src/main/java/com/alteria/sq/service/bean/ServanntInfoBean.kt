/*
 * Gson-mapped user profile record with nickname, signature, avatar, gender, age, user id and
 * serverId, each read from the JSON key named in its annotation.
 */
package com.alteria.sq.service.bean

import com.google.gson.annotations.SerializedName

/**
 * userAvatar is the only property declared nullable.
 */
data class ServanntInfoBean(
    @SerializedName("userNick")
    val userNick: String,
    @SerializedName("userSign")
    val userSign: String,
    @SerializedName("userAvatar")
    val userAvatar: String?,
    @SerializedName("userGender")
    val userGender: Int,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("userAge")
    val userAge: Int,
    @SerializedName("serverId")
    val serverId: String,
)
