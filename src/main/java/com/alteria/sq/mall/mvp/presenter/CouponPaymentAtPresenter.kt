/*
 * Drives a coupon purchase screen through three requests. A pre-create call returns
 * PreOrderInfoBean, order creation returns payment data, and a lookup fetches an existing order's
 * details. Each one shows loading on subscribe, hides it on finish and sends a non-null result to
 * its own view callback. Failure codes and exceptions become toasts. A null result is ignored, so
 * the screen stays as it was.
 */
package com.alteria.sq.mall.mvp.presenter

import android.content.Context

import com.alteria.sq.good.enums.PaymentWay
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.mall.bean.GoodPayOrderBean
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.bean.PreOrderInfoBean
import com.alteria.sq.mall.mvp.contract.CouponPaymentAtContract
import com.alteria.sq.mall.mvp.model.CouponPaymentAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife

class CouponPaymentAtPresenter(context: Context, model: CouponPaymentAtModel, view: CouponPaymentAtContract.View) :
    BasePresenter<CouponPaymentAtModel, CouponPaymentAtContract.View>(context, model, view),
    CouponPaymentAtContract.Presenter {

    /**
     * paymentWay is not part of the request; only its type is handed to the view together with the
     * created order.
     */
    override fun createCouponOrder(params: Map<String, Any>, paymentWay: PaymentWay) {
        mModel.createCouponOrder(params)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<GoodPayOrderBean>() {
                override fun onSuccess(result: GoodPayOrderBean?) {
                    if (result != null) {
                        mView.onGetGoodPaymentOrder(paymentWay.type, result)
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
     * Failures here only toast; no error view is shown.
     */
    override fun getOrderInfo(orderId: String) {
        mModel.getOrderInfo(orderId)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<OrderInfoBean>() {
                override fun onSuccess(result: OrderInfoBean?) {
                    if (result != null) {
                        mView.onGetOrderDetails(result)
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
     * The params map goes to the model as it is; this presenter adds no keys.
     */
    override fun getPreCreateOrderInfo(params: Map<String, Any>) {
        mModel.getPreCreateOrderInfo(params)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<PreOrderInfoBean>() {
                override fun onSuccess(result: PreOrderInfoBean?) {
                    if (result != null) {
                        mView.onGetPreCreateOrderInfo(result)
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
