/*
 * Describes one withdrawal record parsed from JSON by Gson, holding the amounts, the balance
 * before the withdrawal, the status and the binding.
 */
package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName

/**
 * The amounts arrive as strings while fee is a Double; createTime is a Long but updateTime is a
 * String, so the two timestamps need different handling.
 */
data class WithdrawRecordsBean(
    @SerializedName("receive")
    val receive: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("beforeAmount")
    val beforeAmount: String,
    @SerializedName("orderNo")
    val orderNo: String,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("fee")
    val fee: Double,
    @SerializedName("orderStatus")
    val orderStatus: Int,
    @SerializedName("updateTime")
    val updateTime: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("bindId")
    val bindId: String,
    @SerializedName("orderDesc")
    val orderDesc: String
)
