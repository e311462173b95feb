/*
 * Holds one coupon's details as Gson reads them from JSON, with each snake_case key mapped to a
 * camelCase property by its annotation. The class only carries values: the prices and discount
 * stay as strings, while commission is a Double.
 */
package com.alteria.sq.mall.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is required by the constructor and has no default. Images is List<Any>, so its
 * elements keep whatever untyped form Gson builds for them, such as strings or maps.
 */
data class CouponDetailsBean(
    @SerializedName("share_text")
    val shareText: String,
    @SerializedName("book_type")
    val bookType: Int,
    @SerializedName("detail_url")
    val detailUrl: String,
    @SerializedName("images")
    val images: List<Any>,
    @SerializedName("single_min")
    val singleMin: Int,
    @SerializedName("skus")
    val skus: List<Sku>,
    @SerializedName("distance")
    val distance: Int,
    @SerializedName("sell_out")
    val sellOut: Boolean,
    @SerializedName("share_image")
    val shareImage: String,
    @SerializedName("discount")
    val discount: String,
    @SerializedName("brand_logo")
    val brandLogo: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("sale_price")
    val salePrice: String,
    @SerializedName("brand_id")
    val brandId: Int,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("sale_count")
    val saleCount: Int,
    @SerializedName("single_max")
    val singleMax: Int,
    @SerializedName("price")
    val price: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("commission")
    val commission: Double,
    @SerializedName("id")
    val id: String,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("book_remark")
    val bookRemark: String
)
