/*
 * Carries one order's payStatus, which Gson reads from the "payStatus" JSON field.
 */
package com.alteria.sq.mall.bean

import com.google.gson.annotations.SerializedName

data class OrderRefundStatusBean(
    /**
     *  如果payStatus为3000：表示已提货
     */
    @SerializedName("payStatus")
    val payStatus: Int
)
