/*
 * Gson model for a broadcast's details, with each property bound to the JSON key named in its
 * annotation. Besides the images string, it also carries imgArray as a typed list.
 */
package com.alteria.sq.moment.bean

import com.google.gson.annotations.SerializedName

data class BroadcastDetailsBean(
    @SerializedName("images") val images: String,
    @SerializedName("expireTime") val expireTime: Long,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("imgArray") val imgArray: List<ImgArrayBody>,
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("villageId") val villageId: String,
    @SerializedName("content") val content: String
)
