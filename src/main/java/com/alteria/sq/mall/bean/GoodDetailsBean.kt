package com.alteria.sq.mall.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 商品详情
 */
data class GoodDetailsBean(
    @SerializedName("imgMain")
    val goodMainImgUrl: String?,
    /**
     * 商品的
     * 图片
     * 信息
     */
    @SerializedName("imgDetailsArray")
    val imgDetailsArray: List<GoodDetailsImgBean>,
    @SerializedName("createTime")
    val createTime: Long, //创建时间
    @SerializedName("salePrice")
    val salePrice: String, //商品优惠价
    @SerializedName("saleCount")
    val saleCount: Int, //销售量
    @SerializedName("name")
    val name: String, //商品名称
    @SerializedName("price")
    val price: String, //商品原价
    @SerializedName("id")
    val id: String,
    @SerializedName("stock")
    val stock: Int, //库存
    @SerializedName("villageId")
    val villageId: String?,
    @SerializedName("imgBannerArray")
    val imgBannerArray: List<GoodImgBody>
)  : Serializable
