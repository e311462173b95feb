/*
 * Exposes the string under the JSON key param as zfbParams.
 */
package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName

data class ZfbBindingParamsBean(
    @SerializedName("param")
    val zfbParams: String
)
