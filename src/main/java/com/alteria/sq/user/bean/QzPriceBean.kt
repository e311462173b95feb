/*
 * Wraps a single price string taken from the JSON key leaderPrice.
 */
package com.alteria.sq.user.bean

/**
 * With no SerializedName, Gson matches the key by this property's name.
 */
data class QzPriceBean(
    val leaderPrice: String
)
