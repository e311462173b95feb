/*
 * Creates a payment order for a community and queries an order's payment status. Both requests
 * show the loading indicator while running and hide it when the stream ends or is disposed. They
 * deliver results to the view on the main thread through RxLife bound to lifecycleOwner.
 * createQzOrder passes the requested payType back to the view together with the created order, so
 * the view knows which payment method the order was made for.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.bean.QzOrderBean
import com.alteria.sq.user.bean.QzOrderStatusBean
import com.alteria.sq.user.mvp.contract.PayQzOrderAtContract
import com.alteria.sq.user.mvp.model.PayQzOrderAtModel
import com.rxjava.rxlife.RxLife

/**
 * Describe: 支付Qz订单
 */
class PayQzOrderAtPresenter(
    context: Context,
    model: PayQzOrderAtModel,
    view: PayQzOrderAtContract.View
) : BasePresenter<PayQzOrderAtModel, PayQzOrderAtContract.View>(context, model, view),
    PayQzOrderAtContract.Presenter {
    /**
     * A null order is dropped without any view call. Failures and exceptions only show toasts, so
     * the view gets no order callback in those cases.
     */
    override fun createQzOrder(communityId: String, orderNo: String, payType: Int) {
        //创建Qz订单
        mModel.createQzOrder(communityId, orderNo, payType)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<QzOrderBean?>() {
                override fun onSuccess(result: QzOrderBean?) {
                    if (result != null) {
                        mView.onCreateQzOrder(payType, result)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    /**
     * Handled the same way as createQzOrder: a null status is ignored, and failures only show a
     * toast.
     */
    override fun getQzOrderStatus(orderNo: String) {
        //获取Qz订单支付状态
        mModel.getQzOrderStatus(orderNo)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<QzOrderStatusBean?>() {
                override fun onSuccess(result: QzOrderStatusBean?) {
                    if (result != null) {
                        mView.onGetQzOrderStatus(result)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }
}
