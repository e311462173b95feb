package com.alteria.sq.mall.bean

import com.google.gson.annotations.SerializedName

/*
* 商品信息
*
* */
data class MallGoodBean(
    //主图地址
    @SerializedName("imgUrl")
    val imgMain: String,
    //上线时间
    @SerializedName("createTime")
    val createTime: Long,
    //售价
    @SerializedName("salePrice")
    val salePrice: String,
    //市场价
    @SerializedName("price")
    val price: String,
    //销售量
    @SerializedName("saleCount")
    val saleCount: Int,
    //商品名字
    @SerializedName("name")
    val name: String,
    //折扣
    @SerializedName("discount")
    val discount: String,
    //商品ID
    @SerializedName("id")
    val id: String,
    @SerializedName("purchasePrice")
    val purchasePrice: String,
    //商品库存量
    @SerializedName("stock")
    val stock: Int,
    //小区ID
    @SerializedName("villageId")
    val villageId: String
)
