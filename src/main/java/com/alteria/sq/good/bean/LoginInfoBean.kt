/*
 * Gson-mapped login response holding the API token, user signature and user id.
 */
package com.alteria.sq.good.bean

import com.google.gson.annotations.SerializedName

data class LoginInfoBean(
    @SerializedName("apiToken")
    val apiToken: String,
    @SerializedName("userSig")
    val userSig: String,
    @SerializedName("userId")
    val userId: String
)
