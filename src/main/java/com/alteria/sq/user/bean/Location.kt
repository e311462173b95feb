/*
 * Longitude and latitude pair read by Gson from keys lng and lat.
 */
package com.alteria.sq.user.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, which CommunitySearchResultBean needs to stay serializable.
 */
data class Location(
    @SerializedName("lng") val lng: Double,
    @SerializedName("lat") val lat: Double
) : Serializable
