/*
 * Earnings page parsed by Gson: total and today's amounts as strings, plus EarningsListBody rows.
 */
package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName

data class QzEarningsInfoBean(
    @SerializedName("totalMoney") val totalMoney: String,
    @SerializedName("list") val list: List<EarningsListBody>,
    @SerializedName("todayMoney") val todayMoney: String
) {

}
