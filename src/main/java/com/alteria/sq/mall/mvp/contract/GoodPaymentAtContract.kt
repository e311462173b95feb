/*
 * Mirrors the coupon checkout contract for goods, with page info, order details and order creation
 * each answered by its own View callback. Unlike the coupon version, order creation takes named
 * arguments instead of a map.
 */
package com.alteria.sq.mall.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.mall.bean.GoodPayOrderBean
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.bean.PreOrderInfoBean
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable

interface GoodPaymentAtContract {

    interface Model : IBaseModel {
        /**
         * isUserJf is a Boolean here; the Model turns it into a 1 or 0 request field.
         */
        fun getGoodPaymentOrder(
            goodId: String,
            isUserJf: Boolean,
            payType: Int
        ): Observable<HiResponse<GoodPayOrderBean>>

        fun getOrderInfo(orderId: String): Observable<HiResponse<OrderInfoBean>>

        /** 提交订单页面信息 */
        fun getPreCreateOrderInfo(params: Map<String, Any>): Observable<HiResponse<PreOrderInfoBean>>
    }

    interface View : IBaseView {
        /**
         * Takes the pay type as an Int next to the order bean, the same type that the Presenter's
         * getGoodPaymentOrder accepts.
         */
        fun onGetGoodPaymentOrder(payType: Int, info: GoodPayOrderBean)

        /** 订单详情 */
        fun onGetOrderDetails(orderInfo: OrderInfoBean)

        /** 提交订单页面信息 */
        fun onGetPreCreateOrderInfo(info: PreOrderInfoBean)
    }


    interface Presenter : IPresenter {
        fun getGoodPaymentOrder(goodId: String, isUserJf: Boolean, payType: Int)

        fun getOrderInfo(orderId: String)

        /** 提交订单页面信息 */
        fun getPreCreateOrderInfo(params: Map<String, Any>)
    }
}
