/*
 * Backs an order details screen with two requests: loading an order's details and asking for a
 * refund on it. Both follow one pattern. Loading is shown on subscribe and hidden in doFinally,
 * and the subscription is tied to lifecycleOwner on the main thread. The error view is hidden on
 * success and shown, with a toast, on failure or exception. Details reach the view through
 * onGetOrderDetails and refund results through onOrderRefundMoney.
 */
package com.alteria.sq.mall.mvp.presenter

import android.content.Context
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.bean.OrderRefundStatusBean
import com.alteria.sq.mall.mvp.contract.OrderDetailsAtContract
import com.alteria.sq.mall.mvp.model.OrderDetailsAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife

class OrderDetailsAtPresenter(context: Context, model: OrderDetailsAtModel, view: OrderDetailsAtContract.View)
    : BasePresenter<OrderDetailsAtModel, OrderDetailsAtContract.View>(context, model, view), OrderDetailsAtContract.Presenter {

    override fun getOrderDetails(orderId: String) {
        mModel.getOrderDetails(orderId)
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<OrderInfoBean>() {
                    override fun onSuccess(result: OrderInfoBean?) {
                        // The error view is hidden before the null check, so a successful call
                        // with a null body still clears it while no details are delivered.
                        mView.hideErrorView()
                        result?.let { mView.onGetOrderDetails(it) }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        mView.showErrorView()
                        mView.showHttpWaringToast(code, msg)
                    }

                    override fun onException(throwable: Throwable) {
                        mView.showErrorView()
                        showExceptionToast(throwable)
                    }
                })
    }

    override fun orderRefundMoney(orderId: String) {
        mModel.orderRefundMoney(orderId)
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<OrderRefundStatusBean>() {
                    override fun onSuccess(result: OrderRefundStatusBean?) {
                        mView.hideErrorView()
                        result?.let { mView.onOrderRefundMoney(it) }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        // A failed refund calls the same showErrorView as a failed details load,
                        // so a refund error also puts the page into its error state.
                        mView.showErrorView()
                        mView.showHttpWaringToast(code, msg)
                    }

                    override fun onException(throwable: Throwable) {
                        mView.showErrorView()
                        showExceptionToast(throwable)
                    }
                })
    }

}
