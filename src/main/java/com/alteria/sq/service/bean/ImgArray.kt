/*
 * Image entry with width and height whose key is returned as the banner image URL.
 */
package com.alteria.sq.service.bean

import com.alteria.sq.good.comm.IBannerModel
import com.google.gson.annotations.SerializedName

/**
 * 服务商图片
 */
data class ImgArray(
    @SerializedName("width") val width: Int,
    @SerializedName("key") val key: String,
    @SerializedName("height") val height: Int
) : IBannerModel {
    override fun getBannerImgUrl(): String = key
}
