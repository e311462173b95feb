/*
 * Payment result parsed by Gson, holding four string fields.
 */
package com.alteria.sq.good.bean

import com.google.gson.annotations.SerializedName

data class AliPayResultBean(
    @SerializedName("resultStatus") val resultStatus: String,
    @SerializedName("result")val result: String,
    @SerializedName("memo") val memo: String,
    @SerializedName("extendInfo")val extendInfo: String
) {
    /**
     * True only when resultStatus equals the string "9000"; any other value is a failure.
     */
    val isSuccess get() = resultStatus == "9000"
}
