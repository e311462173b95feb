/*
 * Earnings summary parsed by Gson: total, yesterday's and withdrawal amounts, all kept as strings.
 */
package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName

data class QzEarningsDetailsBean(
    @SerializedName("totalAmount") val totalAmount: String,
    @SerializedName("yesterdayAmount") val yesterdayAmount: String,
    @SerializedName("withdrawal") val withdrawal: String
)
