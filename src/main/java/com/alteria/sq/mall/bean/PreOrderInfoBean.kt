/*
 * Gson fills this pre-order quote from JSON keys matching the property names.
 */
package com.alteria.sq.mall.bean

import com.google.gson.annotations.SerializedName

/**
 * Only discount is an Int; the money fields stay strings.
 */
data class PreOrderInfoBean(
        @SerializedName("discount")
        val discount: Int,
        @SerializedName("integral")
        val integral: String,
        @SerializedName("discountAmount")
        val discountAmount: String,
        @SerializedName("orderAmount")
        val orderAmount: String,
        @SerializedName("amount")
        val amount: String,
)
