/*
 * Runs the requests behind the current user's own moment list and liking on that list. Each method
 * binds a model observable to lifecycleOwner through RxLife and forwards the outcome to mView.
 * List failures only switch to the error view and show no toast, while like failures show a toast
 * and leave the screen as it is.
 */
package com.alteria.sq.moment.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.mvp.contract.MyMomentAtContract
import com.alteria.sq.moment.mvp.model.MyMomentAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.ObservableLife
import com.rxjava.rxlife.RxLife

class MyMomentAtPresenter(context: Context, model: MyMomentAtModel, view: MyMomentAtContract.View):
    BasePresenter<MyMomentAtModel, MyMomentAtContract.View>(context, model, view), MyMomentAtContract.Presenter {
    override fun loadMyMoment(pageIndex: Int, isRefresh: Boolean) {
        mModel.loadMyMoment(pageIndex)
            .doOnSubscribe {
            }
            .doFinally {
                // doFinally hides loading after success, failure or disposal, so the indicator
                // cannot remain visible.
                mView.hideLoading()
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<MomentBean>>() {
                override fun onSuccess(result: MutableList<MomentBean>?) {
                    result?.let {
                        mView.onLoadMyMoment(it, isRefresh)
                    }
                    // Runs after the list is delivered and also when the result was null, so a
                    // null page still clears the error screen.
                    mView.hideErrorView()
                }

                override fun onFailed(code: Int, msg: String) {
                    // Any failed page shows the error view, including later pages, because
                    // isRefresh is not checked here.
                    mView.showErrorView()

                }

                override fun onException(throwable: Throwable) {
                    mView.showErrorView()
                }
            })
    }

    override fun momentLike(position: Int, momentId: String, optType: Int) {
        mModel.momentLike(momentId, optType)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    // optType 1 reports liked as true; any other value reports false, based on the
                    // request rather than the response.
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
