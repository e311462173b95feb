package com.alteria.sq.mall.bean

import com.alteria.sq.good.bean.WxOrderBean
import com.google.gson.annotations.SerializedName

/*
* 订单信息
*       wxPay,微信支付需要参数,aliPay支付宝支付需要参数
*
* */
data class GoodPayOrderBean(

    //订单ID
    @SerializedName("orderNum")
    val orderId: String,
    //微信支付
    @SerializedName("wxPay")
    val wxPay: WxOrderBean,
    //阿里支付
    @SerializedName("aliPay")
    val aliPayParams: String?
)
