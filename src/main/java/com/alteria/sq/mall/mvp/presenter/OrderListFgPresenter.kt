/*
 * Loads one page of orders for a list fragment and reports each outcome to the view together with
 * isRefresh. Order type, status, page index and isCommunityOrder are passed to the model. No
 * loading indicator is shown on subscribe. The view's trans loading view is hidden from
 * onComplete.
 */
package com.alteria.sq.mall.mvp.presenter

import android.content.Context
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.mall.bean.OrderInfoBean
import com.alteria.sq.mall.mvp.contract.OrderListFgContract
import com.alteria.sq.mall.mvp.model.OrderListFgModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife

class OrderListFgPresenter(context: Context, model: OrderListFgModel, view: OrderListFgContract.View)
    : BasePresenter<OrderListFgModel, OrderListFgContract.View>(context, model, view), OrderListFgContract.Presenter {

    override fun loadOrderList(orderType: Int, orderStatus: Int, pageIndex: Int, isRefresh: Boolean, isCommunityOrder: Boolean) {
        mModel.loadOrderList(orderType, orderStatus, pageIndex, isCommunityOrder)
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<MutableList<OrderInfoBean>>() {
                    override fun onSuccess(result: MutableList<OrderInfoBean>?) {
                        mView.hideErrorView()

                        result?.let { mView.onLoadOrderListSuccess(it, isRefresh) }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        mView.showErrorView()
                        mView.showHttpWaringToast(code, msg)
                        // Both failure paths call onLoadOrderListError with isRefresh after
                        // showing the error view and the toast, so the view learns which kind of
                        // load failed.
                        mView.onLoadOrderListError(isRefresh)
                    }

                    override fun onError(throwable: Throwable) {
                        mView.showErrorView()
                        showExceptionToast(throwable)
                        mView.onLoadOrderListError(isRefresh)
                    }

                    override fun onComplete() {
                        mView.hideTransLoadingView()
                    }
                })
    }

}
