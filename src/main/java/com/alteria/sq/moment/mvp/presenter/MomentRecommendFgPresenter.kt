/*
 * Runs the requests behind the moment recommendation screen. Each method gets an observable from
 * mModel, binds it to lifecycleOwner through RxLife, and turns the result or failure into calls on
 * mView. The banner load starts the broadcast load when it completes, so one call to
 * loadMomentBanner fetches both, one after the other. The moment list treats a refresh and a
 * further page differently when it fails.
 */
package com.alteria.sq.moment.mvp.presenter

import android.content.Context

import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.moment.bean.BroadcastInfoBean
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.mvp.contract.MomentRecommendFgContract
import com.alteria.sq.moment.mvp.model.MomentRecommendFgModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.ObservableLife
import com.rxjava.rxlife.RxLife

class MomentRecommendFgPresenter(context: Context, model: MomentRecommendFgModel, view: MomentRecommendFgContract.View):
    BasePresenter<MomentRecommendFgModel, MomentRecommendFgContract.View>(context, model, view), MomentRecommendFgContract.Presenter {

    override fun loadMomentBanner() {
        mModel.loadMomentBanner()
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<GoodBannerBean>>() {
                override fun onSuccess(result: MutableList<GoodBannerBean>?) {
                    // A null result is dropped without notifying the view, so the banner keeps
                    // whatever it already shows.
                    result?.let {
                        mView.onLoadMomentBanner(it)
                    }
                }

                override fun onComplete() {
                    // The broadcast request runs only from onComplete, so it is sent after the
                    // banner stream finishes rather than alongside it, and always with an empty
                    // communityId.
                    loadBroadcast("")
                }
            })
    }

    override fun loadBroadcast(communityId: String) {
        mModel.loadBroadcast(communityId)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<BroadcastInfoBean>() {
                override fun onSuccess(result: BroadcastInfoBean?) {
                    // The result is passed on even when null, unlike the banner and list handlers,
                    // so onLoadBroadcastSuccess must accept null.
                    mView.onLoadBroadcastSuccess(result)
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    override fun loadLoadMomentList(pageIndex: Int, isRefresh: Boolean) {
        mModel.loadMomentList(pageIndex)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<MomentBean>>() {
                override fun onSuccess(result: MutableList<MomentBean>?) {
                    // The error view is hidden before the null check, so a null page still clears
                    // an earlier error screen.
                    mView.hideErrorView()
                    result?.let {
                        mView.onLoadMomentList(isRefresh, it)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    // Only a refresh replaces the screen with the error view; a failed later page
                    // keeps the items already loaded and just shows the toast.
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

                override fun onComplete() {
                    // Called from onComplete, separately from success, so the view's finish
                    // handling sits in this callback.
                    mView.onLoadMomentFinish()
                }
            })
    }

    override fun momentLike(position: Int, momentId: String, optType: Int) {
        mModel.momentLike(momentId, optType)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    // The flag comes from the requested optType, not from the response: optType 1
                    // reports true, and any other value such as 0 or 2 reports false.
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
