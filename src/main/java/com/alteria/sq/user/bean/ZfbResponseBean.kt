/*
 * Holds the memo, status and result strings of a payment response and judges success from the
 * status.
 */
package com.alteria.sq.user.bean

import com.alteria.sq.good.utils.StringUtils
import com.google.gson.annotations.SerializedName

data class ZfbResponseBean(
    @SerializedName("memo")
    val memo: String,
    @SerializedName("resultStatus")
    val resultStatus: String,
    @SerializedName("result")
    val result: String,
) {
    /**
     * True only when StringUtils.strToInt turns resultStatus into 9000; any other converted value
     * counts as failure.
     */
    fun isSuccess(): Boolean {
        return StringUtils.strToInt(resultStatus) == 9000
    }
}
