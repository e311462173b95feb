/*
 * Serves the order details screen with two independent requests, one for the order itself and one
 * for its refund status. Each result is delivered through its own View callback, and no callback
 * reports failure.
 */
package com.alteria.sq.mall.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.bean.OrderRefundStatusBean
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable

interface OrderDetailsAtContract {


    /**
     * Both requests take the same orderId; refund status comes back as its own type,
     * OrderRefundStatusBean.
     */
    interface Model : IBaseModel {
        fun getOrderDetails(orderId: String): Observable<HiResponse<OrderInfoBean>>

        /** 订单退款详情 */
        fun orderRefundMoney(orderId: String): Observable<HiResponse<OrderRefundStatusBean>>
    }

    interface View : IBaseView {
        fun onGetOrderDetails(orderInfoBean: OrderInfoBean)

        /** 订单退款详情 */
        fun onOrderRefundMoney(bean: OrderRefundStatusBean)
    }


    interface Presenter : IPresenter {
        fun getOrderDetails(orderId: String)

        /** 订单退款详情 */
        fun orderRefundMoney(orderId: String)
    }
}
