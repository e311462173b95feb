/*
 * Gson model of a payment message: amount, title and description as strings, plus a nullable list
 * of key/value rows.
 */
package com.alteria.sq.chat.bean

import com.google.gson.annotations.SerializedName

data class PaymentMsgBean(
    @SerializedName("amount")     // 金额
    val amount:String,
    @SerializedName("list")     // 列表指标
    val list:MutableList<PaymentItemBody>?,
    @SerializedName("title")     // 标题
    val title:String,
    @SerializedName("desc")     // 描述
    val desc:String,
)
