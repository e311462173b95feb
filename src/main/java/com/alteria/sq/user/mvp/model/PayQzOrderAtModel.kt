/*
 * Creates an order for a community with a chosen payment type and checks an order's status by its
 * order number. Both requests go to Order endpoints rather than User ones.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.QzOrderBean
import com.alteria.sq.user.bean.QzOrderStatusBean
import com.alteria.sq.user.mvp.contract.PayQzOrderAtContract
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 *    desc   : 支付订单页面逻辑层
 */
class PayQzOrderAtModel : BaseModel(), PayQzOrderAtContract.Model {

    /**
     * The three arguments are sent under their own parameter names, with payType sent as an Int.
     * The reply is parsed into a QzOrderBean.
     */
    override fun createQzOrder(
        communityId: String,
        orderNo: String,
        payType: Int
    ): Observable<HiResponse<QzOrderBean>> =
        RxHttp.postEncryptJson(UrlContract.Order.CREATE_QZ_ORDER)
            .add("communityId", communityId)
            .add("orderNo", orderNo)
            .add("payType", payType)
            .asResultResponse(QzOrderBean::class.java)

    /**
     * The order number is posted under "orderNum", while createQzOrder uses "orderNo", so the two
     * methods use different keys for the same value.
     */
    override fun getQzOrderStatus(orderNo: String): Observable<HiResponse<QzOrderStatusBean>> =
        RxHttp.postEncryptJson(UrlContract.Order.QZ_ORDER_STATUS)
            .add("orderNum", orderNo)
            .asResultResponse(QzOrderStatusBean::class.java)

}
