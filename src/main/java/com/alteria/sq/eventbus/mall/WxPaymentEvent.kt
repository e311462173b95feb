package com.alteria.sq.eventbus.mall

/**
 * 微信支付事件
 */
class WxPaymentEvent(val errorCode: Int, val errorMsg: String? = null) {

    // 是否支付成功
    val isPaySuccess: Boolean get() = errorCode == 0

}
