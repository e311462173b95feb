/*
 * Pairs payment codes with display names; any code other than 1 maps to ZFB's name.
 */
package com.alteria.sq.good.enums

import com.alteria.sq.good.R
import com.alteria.sq.good.utils.UITools

/**
 * 支付方式
 */
enum class PaymentWay(val type: Int, val payName: String) {
    /**
     * The names are read from resources once, when the enum initializes.
     */
    WX(1, UITools.getString(R.string.comm_wx_payment)),
    ZFB(2, UITools.getString(R.string.comm_zfb_payment));

    companion object {
        fun getPayName(payType: Int): String {
            return if (payType == WX.type) WX.payName else ZFB.payName
        }
    }

}
