/*
 * Declares the payment roles: creating an order from a community, an order number and a pay type,
 * and querying an order's status by its number. onCreateQzOrder passes payType back with the
 * QzOrderBean, so the view can branch on the chosen payment type without keeping its own copy. The
 * status query delivers a QzOrderStatusBean to onGetQzOrderStatus.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.QzOrderBean
import com.alteria.sq.user.bean.QzOrderStatusBean

import io.reactivex.rxjava3.core.Observable

/**       
 * <pre>
 *     desc   : 支付界面契约类
 * </pre>
 */
interface PayQzOrderAtContract {

    interface Model : IBaseModel {
        /**
         * 查询订单状态
         */
        fun getQzOrderStatus(orderNo: String): Observable<HiResponse<QzOrderStatusBean>>

        /**
         * 创建订单
         */
        fun createQzOrder(
            communityId: String,
            orderNo: String,
            payType: Int
        ): Observable<HiResponse<QzOrderBean>>
    }

    interface View : IBaseView {

        /**
         * 查询订单状态成功
         */
        fun onGetQzOrderStatus(bean: QzOrderStatusBean)

        /**
         * 创建订单回调
         */
        fun onCreateQzOrder(payType: Int, qzOrderBean: QzOrderBean)

    }

    /**
     * Each method returns Unit; outcomes arrive through onGetQzOrderStatus and onCreateQzOrder.
     */
    interface Presenter : IPresenter {

        /**
         * 查询订单状态
         */
        fun getQzOrderStatus(orderNo: String)

        /**
         * 创建订单
         * @param communityId 物业编号
         * @param orderNo 申请编号
         * @param payType 支付类型
         */
        fun createQzOrder(communityId: String, orderNo: String, payType: Int)

    }
}
