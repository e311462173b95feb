/*
 * Holds one earnings row parsed by Gson; amounts and time stay strings.
 */
package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName

/**
 * imgUrl alone is var, so it can be replaced after parsing.
 */
data class EarningsListBody(
    @SerializedName("imgUrl") var imgUrl: String,
    @SerializedName("typeStr") val typeStr: String,
    @SerializedName("money") val money: String,
    @SerializedName("price") val price: String,
    @SerializedName("time") val time: String
)
