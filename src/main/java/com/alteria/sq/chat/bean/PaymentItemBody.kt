/*
 * Holds one key/value pair, which Gson fills from the JSON fields key and value.
 */
package com.alteria.sq.chat.bean

import com.google.gson.annotations.SerializedName

data class PaymentItemBody(
    @SerializedName("value")     // 值
    val value:String,
    @SerializedName("key")     // 键
    val key:String,
)
