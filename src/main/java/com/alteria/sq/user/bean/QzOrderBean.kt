/*
 * Holds an order's number and the payment parameters returned for it; the aliPay parameters may be
 * absent.
 */
package com.alteria.sq.user.bean

import com.alteria.sq.good.bean.WxOrderBean
import com.google.gson.annotations.SerializedName

data class QzOrderBean(
    @SerializedName("orderNum")
    val orderId: String,
    @SerializedName("wxPay")
    val wxPay: WxOrderBean,
    @SerializedName("aliPay")
    val aliPayParams: String?
)
