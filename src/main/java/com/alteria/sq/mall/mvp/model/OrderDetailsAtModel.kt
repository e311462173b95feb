/*
 * Builds the two requests behind the order-details screen: one fetches an order's details and one
 * asks for a refund on it. Both post the given id as an encrypted JSON body under the key
 * orderNum. Each returns an Observable of HiResponse typed to the bean it expects.
 */
package com.alteria.sq.mall.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.bean.OrderRefundStatusBean
import com.alteria.sq.mall.mvp.contract.OrderDetailsAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

import rxhttp.RxHttp

class OrderDetailsAtModel : BaseModel(), OrderDetailsAtContract.Model {

    override fun getOrderDetails(orderId: String): Observable<HiResponse<OrderInfoBean>>{
        return RxHttp.postEncryptJson(UrlContract.Mall.ORDER_DETAILS)
            .add("orderNum",orderId)
            .asResultResponse(OrderInfoBean::class.java)
    }

    override fun orderRefundMoney(orderId: String): Observable<HiResponse<OrderRefundStatusBean>> {
        // The refund call uses the Order endpoint group, while the details call uses the Mall
        // group.
        return RxHttp.postEncryptJson(UrlContract.Order.ORDER_REFUND)
            .add("orderNum",orderId)
            .asResultResponse(OrderRefundStatusBean::class.java)
    }
}
