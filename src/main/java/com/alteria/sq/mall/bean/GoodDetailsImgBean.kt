package com.alteria.sq.mall.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 商品的
 * 图片
 * 信息
 */
data class GoodDetailsImgBean(
    @SerializedName("key")
    val key: String,
    val imgType: Int = 0
) : Serializable
