/*
 * Holds a user's profile as Gson reads it from JSON, where some keys differ from the property
 * names: userAge maps to age and isMobile maps to mobileStatus.
 */
package com.alteria.sq.good.bean

import com.google.gson.annotations.SerializedName

/**
 * Only the three community fields are declared nullable. isBindingMobile is true only when
 * mobileStatus is 1, so 0 or any other value reads as unbound.
 */
data class UserInfoBean(
    @SerializedName("code")
    val code: String,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("userAge")
    val age: Int,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("isMobile")
    val mobileStatus: Int,//手机号状态 0-未绑定，1-已绑定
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
    //是否绑定手机号
    val isBindingMobile get() = mobileStatus == 1
}
