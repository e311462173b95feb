/*
 * Drives a goods payment screen by running three separate network requests through the model:
 * creating a payment order, fetching an order's info and fetching pre-create order info. Each
 * request uses the same pipeline. The view's loading state is shown on subscribe and hidden when
 * the stream ends. The subscription is bound to the presenter's lifecycleOwner, with callbacks on
 * the main thread. The outcome then goes to one view callback. Server failures go to
 * showHttpWaringToast with their code and message, and thrown errors go to the inherited
 * showExceptionToast.
 */
package com.alteria.sq.mall.mvp.presenter

import android.content.Context
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.mall.bean.GoodPayOrderBean
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.bean.PreOrderInfoBean
import com.alteria.sq.mall.mvp.contract.GoodPaymentAtContract
import com.alteria.sq.mall.mvp.model.GoodPaymentAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife

class GoodPaymentAtPresenter(context: Context, model: GoodPaymentAtModel, view: GoodPaymentAtContract.View)
    : BasePresenter<GoodPaymentAtModel, GoodPaymentAtContract.View>(context, model, view), GoodPaymentAtContract.Presenter {

    /**
     * payType is sent to the model and also handed back with the result, so the view can tell
     * which payment method the returned order belongs to.
     */
    override fun getGoodPaymentOrder(goodId: String, isUserJf: Boolean, payType: Int) {
        mModel.getGoodPaymentOrder(goodId, isUserJf, payType)
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<GoodPayOrderBean>() {
                    override fun onSuccess(result: GoodPayOrderBean?) {
                        // A null result is skipped, so the view gets no success callback and only
                        // the loading indicator changes.
                        result?.let { mView.onGetGoodPaymentOrder(payType, it) }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        mView.showHttpWaringToast(code, msg)
                    }

                    override fun onException(throwable: Throwable) {
                        showExceptionToast(throwable)
                    }
                })
    }

    override fun getOrderInfo(orderId: String) {
        mModel.getOrderInfo(orderId)
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<OrderInfoBean>() {
                    override fun onSuccess(result: OrderInfoBean?) {
                        result?.let { mView.onGetOrderDetails(it) }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        mView.showHttpWaringToast(code, msg)
                    }

                    override fun onException(throwable: Throwable) {
                        showExceptionToast(throwable)
                    }
                })
    }

    override fun getPreCreateOrderInfo(params: Map<String, Any>) {
        mModel.getPreCreateOrderInfo(params)
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<PreOrderInfoBean>() {
                    override fun onSuccess(result: PreOrderInfoBean?) {
                        result?.let { mView.onGetPreCreateOrderInfo(it) }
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
