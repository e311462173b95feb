/*
 * Covers coupon checkout in three requests: order-page info, order creation and order details,
 * each answered by its own View callback. Order creation and page info take free-form parameter
 * maps, so the caller decides every field sent.
 */
package com.alteria.sq.mall.mvp.contract

import com.alteria.sq.good.enums.PaymentWay
import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.mall.bean.GoodPayOrderBean
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.bean.PreOrderInfoBean
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable

interface CouponPaymentAtContract {

    interface Model : IBaseModel {
        fun createCouponOrder(params: Map<String, Any>): Observable<HiResponse<GoodPayOrderBean>>

        fun getOrderInfo(orderId: String): Observable<HiResponse<OrderInfoBean>>

        /** 提交订单页面信息 */
        fun getPreCreateOrderInfo(params: Map<String, Any>): Observable<HiResponse<PreOrderInfoBean>>
    }

    interface View : IBaseView {
        fun onGetGoodPaymentOrder(payType: Int, info: GoodPayOrderBean)

        /** 订单详情 */
        fun onGetOrderDetails(orderInfo: OrderInfoBean)

        /** 提交订单页面信息 */
        fun onGetPreCreateOrderInfo(info: PreOrderInfoBean)
    }


    interface Presenter : IPresenter {
        /**
         * Only params reaches Model.createCouponOrder, where paymentWay has no slot, and the View
         * callback reports the pay type as a plain Int.
         */
        fun createCouponOrder(params: Map<String, Any>, paymentWay: PaymentWay)

        fun getOrderInfo(orderId: String)

        /** 提交订单页面信息 */
        fun getPreCreateOrderInfo(params: Map<String, Any>)
    }
}
