package com.alteria.sq.mall.contract

/**
 * 订单状态
 *    0：全部
 *  	2：用户付款完成，商品待核销
 *    4:已核销
 *    5：已退款
 *
 *
 */
object OrderStatus {
    /**
     * Values must equal the server's status codes; 1 and 3 have no constant.
     */
    const val ALL = 0 //全部
    const val HAS_BUY = 2 //待核销
    const val WRITTEN_OFF = 4 //已核销
    const val REFUNDED = 5 //已退款

}
