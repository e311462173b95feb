/*
 * Same fields and JSON keys as ImgArrayBody.
 */
package com.alteria.sq.moment.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable because the Serializable MomentBean holds a list of these.
 */
data class MediaBody(
    @SerializedName("width")
    val width: Int,
    @SerializedName("key")
    val key: String,
    @SerializedName("height")
    val height: Int,
) : Serializable
