package com.alteria.sq.mall.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 商品轮播图片
 */
data class GoodImgBody(
    @SerializedName("width")
    val width: Int,
    @SerializedName("key")
    val key: String,
    @SerializedName("height")
    val height: Int,
) : Serializable
