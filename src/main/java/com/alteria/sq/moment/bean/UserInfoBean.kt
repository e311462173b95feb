/*
 * Gson-mapped profile of the current user, whose JSON keys are bound through SerializedName so
 * that Kotlin property names may differ from the payload. The three permission flags are Int
 * values, and only userSign is declared nullable.
 */
package com.alteria.sq.moment.bean

import com.google.gson.annotations.SerializedName

/**
 * The keys isMoment, isComment and isAddFriends are read into isCanPosting, isCanComment and
 * isAddFriend, so renaming a property is harmless but changing a SerializedName breaks parsing.
 */
data class UserInfoBean(@SerializedName("code") val code: String,
                        @SerializedName("gender") val gender: Int,
                        @SerializedName("identity") val identity: Int,
                        @SerializedName("communityName") val communityName: String,
                        @SerializedName("avatar") val avatar: String,
                        @SerializedName("userRole") val userRole: Int,
                        @SerializedName("communityId") val communityId: String,
                        @SerializedName("userId") val userId: String,
                        @SerializedName("username") val username: String,
                        @SerializedName("userAge") val userAge: Int,
                        @SerializedName("userSign") val userSign: String?,
                        // 是否可以发表动态
                        @SerializedName("isMoment") val isCanPosting: Int,
                        // 是否可以评论
                        @SerializedName("isComment") val isCanComment: Int,
                        // 是否可以添加好友
                        @SerializedName("isAddFriends") val isAddFriend:Int)
