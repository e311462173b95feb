/*
 * Gson-mapped community record with its name, id, address and admin details.
 */
package com.alteria.sq.good.bean

import com.google.gson.annotations.SerializedName

/**
 * isCommunityAdmin and isThisCommunity are Int flags, not Booleans; communityAdmin is the only
 * nullable field.
 */
data class CommunityInfoBean(
    @SerializedName("address") val address: String,
    @SerializedName("isCommunityAdmin") val isCommunityAdmin: Int,
    @SerializedName("communityName") val communityName: String,
    @SerializedName("communityAdmin") val communityAdmin: String?,
    @SerializedName("isThisCommunity") val isThisCommunity: Int,
    @SerializedName("communityId") val communityId: String
)
