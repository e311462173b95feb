package com.alteria.sq.mall.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/*
*   单个订单详情
*
* */
data class OrderInfoBean(

    @SerializedName("mainImg")
    val mainImg: String,

    /*
    *   支付类型:1000-微信（WX_PAY ）；2000-支付宝（APLIPY）
    *
    * */
    @SerializedName("payType")
    val payType: Int,

    /*
    *   支付时间  格式：yyyy-MM-dd HH:mm:ss
    *
    * */
    @SerializedName("payTime")
    val payTime: String,

    /*
    *   小区名
    *
    * */
    @SerializedName("communityName")
    val communityName: String,

    /*
    *
    *   商品组成的总价
    * */
    @SerializedName("salePrice")
    val salePrice: String,
    /*
    *
    * 总价
    *
    * */
    @SerializedName("totalPrice")
    val totalPrice: String,
    /*
    *   拼团当前居民的加群价
    * */
    @SerializedName("price")
    val price: String,
    /*
    *
    *   购买数量
    * */
    @SerializedName("count")
    val count: Int,

    /*
    *   实际支付金额（扣除折扣）
    * */
    @SerializedName("practicalAmount")
    val practicalAmount: String,
    /*
    *   折扣率  1=100%
    * */
    @SerializedName("discount")
    val discount: String,
    /*
    * 订单号
    * */
    @SerializedName("orderNum")
    val orderNum: String,
    /*
    *
    *   订单状态:
    *  0=待支付（待付款） 1000=已支付（待发货） 3000=配送中（待提货 4000=完成 5000=取消 6000=退货
    * */
    @SerializedName("payStatus")
    val payStatus: Int,
    //商品名字
    @SerializedName("goodsName")
    val goodsName: String,

    /*
    *  小区负责人ID
    *
    * */
    @SerializedName("communityAdmin")
    val qzUserId: String?,
    //核销码
    @SerializedName("verifyCode")
    val hxCode: String,

    @SerializedName("orderUserId")
    val orderUserId: String,

    /**
     * 正在退款中：1000是；2000;否
     */
    @SerializedName("refundStatus")
    val refundStatus: String

) : Serializable
