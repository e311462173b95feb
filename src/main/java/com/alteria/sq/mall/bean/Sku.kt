/*
 * Gson maps one sellable item from snake_case JSON keys onto camelCase properties.
 */
package com.alteria.sq.mall.bean

import com.google.gson.annotations.SerializedName

/**
 * Prices, discount, validity dates and id are strings, so comparing or summing them needs parsing
 * first; goodsId, type, stock and status are the only Int fields, and every property is declared
 * non-nullable.
 */
data class Sku(
        @SerializedName("goods_id")
        val goodsId: Int,
        @SerializedName("discount")
        val discount: String,
        @SerializedName("type")
        val type: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("use_notice")
        val useNotice: String,
        @SerializedName("sale_price")
        val salePrice: String,
        @SerializedName("cover")
        val cover: String,
        @SerializedName("valid_end_date")
        val validEndDate: String,
        @SerializedName("valid_begin_date")
        val validBeginDate: String,
        @SerializedName("price")
        val price: String,
        @SerializedName("instruction")
        val instruction: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("stock")
        val stock: Int,
        @SerializedName("status")
        val status: Int,
)
