/*
 * Gson-mapped switch-community response; qzUserId comes from communityAdminId and may be null.
 */
package com.alteria.sq.good.bean

import com.google.gson.annotations.SerializedName

data class SwitchCommunityBean(
    @SerializedName("communityAdminId")
    val qzUserId: String?
)
