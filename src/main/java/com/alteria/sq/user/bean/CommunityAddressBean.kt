package com.alteria.sq.user.bean

import java.io.Serializable

/**
 * 描述：小区地址信息
 */
data class CommunityAddressBean(
    val provinceName: String,
    val cityName: String,
    val areaName: String,
    val communityName: String,
    val address: String,
    val latitude: Double,
    val longitude: Double
):Serializable
