/*
 * Gson maps the nullable avatar to the userAvatar JSON key.
 */
package com.alteria.sq.good.bean

import com.google.gson.annotations.SerializedName

data class UpdateUserProfileBean(
    @SerializedName("userAvatar")
    val userAvatar: String?,
)
