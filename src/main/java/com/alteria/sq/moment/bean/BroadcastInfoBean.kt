/*
 * Gson model for a broadcast, with each property bound to its annotated JSON key. It has the same
 * fields as BroadcastDetailsBean, minus imgArray.
 */
package com.alteria.sq.moment.bean

import com.google.gson.annotations.SerializedName

data class BroadcastInfoBean(
    @SerializedName("images") val images: String,
    @SerializedName("expireTime") val expireTime: Long,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("villageId") val villageId: String,
    @SerializedName("content") val content: String
)
