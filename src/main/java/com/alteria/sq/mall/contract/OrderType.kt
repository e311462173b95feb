package com.alteria.sq.mall.contract

/**
 * 	1：商品
 * 	2：东券
 */
object OrderType {

    /**
     * Values must equal the server's order type codes; never renumber them.
     */
    const val GOOD = 1 //商品
    const val COUPON = 2 //东券
}
