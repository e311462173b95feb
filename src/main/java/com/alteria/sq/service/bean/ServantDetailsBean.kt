/*
 * Gson-mapped detail record with address, phone, introduction, business hours, status, images,
 * banner, and type and village identifiers, each read from its annotated JSON key.
 */
package com.alteria.sq.service.bean

import com.google.gson.annotations.SerializedName

/**
 * isStatus is an Int code, and createTime and businessHours stay plain strings; no parsing happens
 * here.
 */
data class ServantDetailsBean(
    @SerializedName("address") val address: String,
    @SerializedName("introduce") val introduce: String,
    @SerializedName("isStatus") val isStatus: Int,
    @SerializedName("businessHours") val businessHours: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("createTime") val createTime: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("name") val name: String,
    @SerializedName("imgArray") val imgArray: List<ImgArray>,
    @SerializedName("typeId") val typeId: String,
    @SerializedName("id") val id: String,
    @SerializedName("bannerImg") val bannerImg: String,
    @SerializedName("villageId") val villageId: String
)
