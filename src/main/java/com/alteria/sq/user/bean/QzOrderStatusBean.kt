/*
 * Carries one integer payment status, read from the JSON key payStatus.
 */
package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName

data class QzOrderStatusBean(
    @SerializedName("payStatus")
    val payStatus: Int
)
