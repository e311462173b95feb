package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName

/**
 * 描述：小区对象
 */
data class CommunityBean(
    @SerializedName("address") val address: String,               //小区地址
    @SerializedName("isCommunityAdmin") val isCommunityAdmin: Int,//当前用户是不是小区管理员
    @SerializedName("communityName") val communityName: String,   //小区名称
    @SerializedName("communityAdmin") val communityAdmin: String?,//小区物业
    @SerializedName("isThisCommunity") val isThisCommunity: Int,  //是否当前小区
    @SerializedName("communityId") val communityId: String        //小区id
,
    @SerializedName("isBindThis") val isBindThis: Boolean        //业主绑定状态 true/false
)
