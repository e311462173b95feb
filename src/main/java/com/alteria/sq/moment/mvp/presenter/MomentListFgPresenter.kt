/*
 * Drives the moment list screen. It fetches one page of moments for a category and sends like
 * operations, relaying each outcome to the view. The model's streams are bound through
 * RxLife.toMain(lifecycleOwner), so callbacks arrive on the main thread.
 */
package com.alteria.sq.moment.mvp.presenter

import android.content.Context
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.mvp.contract.MomentListFgContract
import com.alteria.sq.moment.mvp.model.MomentListFgModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife

class MomentListFgPresenter(
    context: Context,
    model: MomentListFgModel,
    view: MomentListFgContract.View
) : BasePresenter<MomentListFgModel, MomentListFgContract.View>(context, model, view),
    MomentListFgContract.Presenter {

    override fun loadLoadMomentList(categoryId: String, pageIndex: Int, isRefresh: Boolean) {
        mModel.loadMomentList(categoryId, pageIndex)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<MomentBean>>() {
                // Any successful reply hides the error view. A null list is otherwise ignored, and
                // isRefresh is passed through unchanged with the page.
                override fun onSuccess(result: MutableList<MomentBean>?) {
                    mView.hideErrorView()
                    if (result != null) {
                        mView.onLoadMomentList(isRefresh, result)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    // The error view is shown only for refresh loads; a failed further page only
                    // shows a toast.
                    if (isRefresh) {
                        mView.showErrorView()
                    }
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    if (isRefresh) {
                        mView.showErrorView()
                    }
                    showExceptionToast(throwable)
                }

                // onLoadMomentFinish is tied to the stream's completion signal, not to onSuccess.
                override fun onComplete() {
                    mView.onLoadMomentFinish()
                }

            })
    }

    override fun momentLike(position: Int, momentId: String, optType: Int) {
        mModel.momentLike(momentId, optType)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    // position is handed back unchanged so the view can find the item. optType 1
                    // is reported as true and any other value as false.
                    mView.onMomentLikeSuccess(position, optType == 1)
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }

            })
    }
}
