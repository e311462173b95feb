package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 描述：省市区信息
 */
data class AdInfo(
    @SerializedName("province") val province: String,
    @SerializedName("city") val city: String,
    @SerializedName("district") val district: String
) : Serializable
