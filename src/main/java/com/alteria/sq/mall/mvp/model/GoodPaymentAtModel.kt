/*
 * Builds the goods checkout requests. Order creation sets its fields one by one, while page info
 * passes the caller's map through and order details send a single id. Those last two match the
 * requests in CouponPaymentAtModel.
 */
package com.alteria.sq.mall.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.mall.bean.GoodPayOrderBean
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.bean.PreOrderInfoBean
import com.alteria.sq.mall.mvp.contract.GoodPaymentAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

class GoodPaymentAtModel : BaseModel(), GoodPaymentAtContract.Model {
    override fun getGoodPaymentOrder(
        goodId: String,
        isUserJf: Boolean,
        payType: Int
    ): Observable<HiResponse<GoodPayOrderBean>> {
        // isUserJf becomes 1 or 0 and goodsType is always 1, so getGoodPaymentOrder("42", true, 2)
        // posts goodsId=42, payType=2, isIntegral=1 and goodsType=1.
        return RxHttp.postEncryptJson(UrlContract.Mall.GOODS_PAYMENT_ORDER)
            .add("goodsId", goodId)
            .add("payType", payType)
            .add("isIntegral", if (isUserJf) 1 else 0)
            .add("goodsType", 1)
            .asResultResponse(GoodPayOrderBean::class.java)
    }

    override fun getOrderInfo(orderId: String): Observable<HiResponse<OrderInfoBean>> {
        // As in the coupon model, the id is sent under "orderNum".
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
