/*
 * Holds one coupon record decoded from JSON by Gson, with each property bound through
 * @SerializedName to the JSON key of the same name.
 */
package com.alteria.sq.mall.bean

import com.google.gson.annotations.SerializedName

/**
 * As a data class it derives equals, hashCode, copy and toString from all 21 properties. Gson
 * fills them by reflection rather than through this constructor, so an absent key is not rejected
 * here. Price, salePrice and discount stay strings, while commission is a Double.
 */
data class CouponBean(
    @SerializedName("singleMin")
    val singleMin: Int,
    @SerializedName("images")
    val images: String,
    @SerializedName("salePrice")
    val salePrice: String,
    @SerializedName("saleCount")
    val saleCount: Int,
    @SerializedName("shareImage")
    val shareImage: String,
    @SerializedName("discount")
    val discount: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("sellOut")
    val sellOut: Boolean,
    @SerializedName("singleMax")
    val singleMax: Int,
    @SerializedName("brandId")
    val brandId: Int,
    @SerializedName("shareText")
    val shareText: String,
    @SerializedName("commission")
    val commission: Double,
    @SerializedName("detailUrl")
    val detailUrl: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("brandLogo")
    val brandLogo: String,
    @SerializedName("villageId")
    val villageId: String,
    @SerializedName("bookRemark")
    val bookRemark: String,
    @SerializedName("bookType")
    val bookType: Int,
    @SerializedName("goodsDesc")
    val goodsDesc: String
)
