/*
 * Loads one page of earnings details of a given type for a paged list, with no loading indicator.
 * Results are delivered on the main thread through RxLife bound to lifecycleOwner. isRefresh is
 * not sent to the server; it is only passed back to the view with the result.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.bean.QzEarningsInfoBean
import com.alteria.sq.user.mvp.contract.QzEarningsAtContract
import com.alteria.sq.user.mvp.model.QzEarningsAtModel
import com.rxjava.rxlife.RxLife

/**
 * Describe: Qz收益明细
 */
class QzEarningsAtPresenter(
    context: Context,
    model: QzEarningsAtModel,
    view: QzEarningsAtContract.View
) : BasePresenter<QzEarningsAtModel, QzEarningsAtContract.View>(context, model, view),
    QzEarningsAtContract.Presenter {

    override fun getQzEarningsList(type: Int, pageIndex: Int, isRefresh: Boolean) {
        mModel.getQzEarningsList(type, pageIndex)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<QzEarningsInfoBean?>() {
                // The error view is hidden on every success, even when the body is null and no
                // list callback follows.
                override fun onSuccess(result: QzEarningsInfoBean?) {
                    mView.hideErrorView()
                    if (result != null) {
                        mView.onGetQzEarningsList(result, isRefresh)
                    }
                }

                // Both failure paths notify the list error callback first, then show the error
                // view and a toast.
                override fun onFailed(code: Int, msg: String) {
                    mView.onGetQzEarningsListError()
                    mView.showErrorView()
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    mView.onGetQzEarningsListError()
                    mView.showErrorView()
                    mView.showExceptionToast(throwable)
                }
            })
    }
}
