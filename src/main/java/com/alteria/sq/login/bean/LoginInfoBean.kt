/*
 * Gson maps the login response's three JSON keys onto these fields by their SerializedName names.
 */
package com.alteria.sq.login.bean

import com.google.gson.annotations.SerializedName

data class LoginInfoBean(
    @SerializedName("apiToken")
    val apiToken: String, //您的接口token
    @SerializedName("userSig")
    val userSig: String, //您的聊天token
    @SerializedName("userId")
    val userId: String,
)
