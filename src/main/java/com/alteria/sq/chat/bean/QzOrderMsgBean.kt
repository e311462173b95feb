/*
 * Gson model of an order message. Amount and order number stay strings as received, flag is an
 * integer, and each field maps to the JSON key of the same name.
 */
package com.alteria.sq.chat.bean

import com.google.gson.annotations.SerializedName

data class QzOrderMsgBean(
    @SerializedName("amount")     // 金额
    val amount:String,
    @SerializedName("dataId")
    val dataId: String,
    @SerializedName("desc")     // 描述
    val desc:String,
    @SerializedName("flag")     // 缴费标识
    val flag: Int,
    @SerializedName("orderNo")     // 订单号
    val orderNo:String,
    @SerializedName("remarks")     // 备注
    val remarks:String,
    @SerializedName("title")     // 标题
    val title:String
)
