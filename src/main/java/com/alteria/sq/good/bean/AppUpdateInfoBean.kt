/*
 * Gson-mapped description of an available app update: download link, version name and code, update
 * text and client type.
 */
package com.alteria.sq.good.bean

import com.google.gson.annotations.SerializedName

/**
 * updateType is filled from the JSON key publishStatus; title is the only nullable field.
 */
data class AppUpdateInfoBean(
    @SerializedName("dowUrl") val dowUrl: String,
    @SerializedName("title") val title: String?,
    @SerializedName("updateContent") val updateContent: String,
    @SerializedName("versionName") val versionName: String,
    @SerializedName("publishStatus") val updateType:Int,
    @SerializedName("versionCode")val versionCode:Long,
    @SerializedName("clientType") val clientType:Int,
)
