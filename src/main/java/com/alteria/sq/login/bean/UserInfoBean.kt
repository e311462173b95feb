/*
 * Gson-mapped user profile where several property names differ from their JSON keys, and only the
 * three community fields may be null.
 */
package com.alteria.sq.login.bean

import com.google.gson.annotations.SerializedName

/**
 * The age property reads the JSON key userAge, and mobileStatus reads isMobile.
 */
data class UserInfoBean(
    @SerializedName("code")
    val code: String,
    @SerializedName("gender")
    val gender: Int, //性别
    @SerializedName("userAge")
    val age: Int, //年龄
    @SerializedName("mobile")
    val mobile: String, //手机
    @SerializedName("avatar")
    val avatar: String, //头像
    @SerializedName("userId")
    val userId: String, //用户ID
    @SerializedName("username")
    val username: String, //用户名
    @SerializedName("isMobile")
    val mobileStatus: Int, //手机绑定状态 1.已绑定
    @SerializedName("identity")
    val identity: Int,
    @SerializedName("userRole")
    val userRole: Int,
    @SerializedName("communityId")
    val communityId: String?,
    @SerializedName("communityName")
    val communityName: String?,
    @SerializedName("communityAdmin")
    val communityAdmin: String?,
) {
   /**
    * Only a mobileStatus of exactly 1 counts as bound; 0, 2 or any other value returns false.
    */
   fun isBindingMobile(): Boolean {
        return mobileStatus == 1
    }

}
