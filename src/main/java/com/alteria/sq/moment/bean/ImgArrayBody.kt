/*
 * Holds width, height and key, each read by Gson from its matching JSON name.
 */
package com.alteria.sq.moment.bean

import com.google.gson.annotations.SerializedName

data class ImgArrayBody(
    @SerializedName("width")
    val width: Int,
    @SerializedName("key")
    val key: String,
    @SerializedName("height")
    val height: Int,
)
