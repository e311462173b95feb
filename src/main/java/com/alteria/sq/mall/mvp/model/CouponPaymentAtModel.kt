/*
 * Builds the coupon checkout requests with RxHttp. Order creation and page info copy the caller's
 * map straight into the body, so the map alone decides the fields; order details send one id.
 */
package com.alteria.sq.mall.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.mall.bean.GoodPayOrderBean
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.bean.PreOrderInfoBean
import com.alteria.sq.mall.mvp.contract.CouponPaymentAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

class CouponPaymentAtModel : BaseModel(), CouponPaymentAtContract.Model {
    override fun createCouponOrder(params: Map<String, Any>): Observable<HiResponse<GoodPayOrderBean>> {
       // Uses the same GOODS_PAYMENT_ORDER endpoint as GoodPaymentAtModel, but any goodsType or
       // payType must come in params because none is added here.
       return RxHttp.postEncryptJson(UrlContract.Mall.GOODS_PAYMENT_ORDER)
            .addAll(params)
            .asResultResponse(GoodPayOrderBean::class.java)
    }

    override fun getOrderInfo(orderId: String): Observable<HiResponse<OrderInfoBean>> {
        // The order id is sent under the key "orderNum".
        return RxHttp.postEncryptJson(UrlContract.Mall.ORDER_DETAILS)
            .add("orderNum", orderId)
            .asResultResponse(OrderInfoBean::class.java)
    }

    override fun getPreCreateOrderInfo(params: Map<String, Any>): Observable<HiResponse<PreOrderInfoBean>> {
       return RxHttp.postEncryptJson(UrlContract.Mall.PRE_ORDER_INFO)
            .addAll(params)
            .asResultResponse(PreOrderInfoBean::class.java)
    }

}
