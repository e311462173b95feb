/*
 * Carries a withdrawal balance and binding details; only userBalance is declared non-null, so the
 * name, binding id and account may be absent.
 */
package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName

data class WithdrawInfoBean(
    @SerializedName("nickName")
    val nickName: String?,
    @SerializedName("userBalance")
    val userBalance: String,
    @SerializedName("bindId")
    val bindId: String?,
    @SerializedName("account")
    val account: String?
)
