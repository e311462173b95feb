/*
 * Holds one community search hit parsed by Gson, with JSON keys renamed.
 */
package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so it can go in a Bundle; every field type must be Serializable too.
 */
data class CommunitySearchResultBean(
    @SerializedName("address") val communityAddress: String,
    @SerializedName("ad_info") val adInfo: AdInfo,
    @SerializedName("location") val location: Location,
    @SerializedName("title") val communityName: String
) :
    Serializable
