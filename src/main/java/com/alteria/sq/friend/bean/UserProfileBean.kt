/*
 * Holds a user profile read by Gson, each property bound to the JSON key named in its
 * SerializedName annotation; userSign is the only property declared nullable.
 */
package com.alteria.sq.friend.bean

import com.google.gson.annotations.SerializedName

data class UserProfileBean(
    @SerializedName("code")
    val code: String,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("identity")
    val identity: Int,
    @SerializedName("communityName")
    val communityName: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("userRole")
    val userRole: Int,
    @SerializedName("communityId")
    val communityId: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("userAge")
    val userAge: Int,
    @SerializedName("userSign")
    val userSign: String?
)
