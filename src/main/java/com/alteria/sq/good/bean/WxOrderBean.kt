/*
 * Gson fills seven non-null strings from JSON. The package key is a Kotlin keyword, so it maps to
 * wxPackage, and the camel-cased keys map to lowercase names.
 */
package com.alteria.sq.good.bean

import com.google.gson.annotations.SerializedName

data class WxOrderBean(
    @SerializedName("package")
    val wxPackage: String,
    @SerializedName("appId")
    val appid: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("partnerid")
    val partnerid: String,
    @SerializedName("prepayid")
    val prepayid: String,
    @SerializedName("nonceStr")
    val noncestr: String,
    @SerializedName("timeStamp")
    val timestamp: String,
)
