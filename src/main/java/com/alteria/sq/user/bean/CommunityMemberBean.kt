package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName

/**
 * 描述：小区成员对象
 */
data class CommunityMemberBean(
    @SerializedName("code") val code: String,           //用户编号
    @SerializedName("userNick") val userNick: String,   //用户昵称
    @SerializedName("userAvatar") val userAvatar: String,//用户头像
    @SerializedName("userGender") val userGender: Int,  //用户性别  男女
    @SerializedName("id") val id: String,               //用户ID
    @SerializedName("userAge") val userAge: Int,        //年龄
    @SerializedName("roles") val identity: Int          //身份
)
