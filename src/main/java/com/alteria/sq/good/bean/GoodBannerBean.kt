/*
 * Gson-mapped banner item that feeds banner views through IBannerModel.
 */
package com.alteria.sq.good.bean

import com.alteria.sq.good.comm.IBannerModel
import com.google.gson.annotations.SerializedName

/**
 * bannerType is read from the JSON key linkType; imgUrl is the only nullable field.
 */
data class GoodBannerBean(
    @SerializedName("imgUrl")
    val imgUrl: String?,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("target")
    val target: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("linkType")
    val bannerType: Int,
    @SerializedName("village")
    val village: String
) :
    IBannerModel {
    /**
     * Passes imgUrl through unchanged, so null reaches the banner as is.
     */
    override fun getBannerImgUrl(): String? {
        return imgUrl
    }
}
