/*
 * Drives the community moment screen: each method calls one model request, ties the subscription
 * to lifecycleOwner through RxLife.toMain, and routes the outcome to view callbacks. Successful
 * deletes and top changes also post a MomentOptEvent on the default EventBus, so other subscribers
 * learn which momentId changed. Delete and top requests show a loading indicator from subscription
 * until the stream terminates or is disposed, while list loads and likes do not.
 */
package com.alteria.sq.moment.mvp.presenter

import android.content.Context

import com.alteria.sq.eventbus.moment.MomentOptEvent
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.mvp.contract.CommunityMomentAtContract
import com.alteria.sq.moment.mvp.model.CommunityMomentAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife

import org.greenrobot.eventbus.EventBus

class CommunityMomentAtPresenter constructor(
    context: Context,
    model: CommunityMomentAtModel,
    view: CommunityMomentAtContract.View
) : BasePresenter<CommunityMomentAtModel, CommunityMomentAtContract.View>(
    context,
    model,
    view
), CommunityMomentAtContract.Presenter {

    /**
     * isRefresh is never sent to the server; it is only echoed back to the success and error
     * callbacks.
     */
    override fun getCommunityMomentList(pageIndex: Int, isRefresh: Boolean) {
        mModel.getCommunityMomentList(pageIndex)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<MomentBean>>() {
                override fun onSuccess(result: MutableList<MomentBean>?) {
                    // The error view is hidden before the list is delivered, so a retry that
                    // succeeds clears an earlier failure state.
                    mView.hideErrorView()
                    // A null result is reported as an empty list, so the success callback never
                    // receives null.
                    if (result != null) {
                        mView.onGetCommunityMomentListSuccess(result, isRefresh)
                    } else {
                        mView.onGetCommunityMomentListSuccess(mutableListOf(), isRefresh)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    // Both failure paths show the error view and report the error with the same
                    // isRefresh flag; they differ only in how the toast is produced.
                    mView.showErrorView()
                    mView.onGetCommunityMomentListError(isRefresh)
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    mView.showErrorView()
                    mView.onGetCommunityMomentListError(isRefresh)
                    showExceptionToast(throwable)
                }

                // 完成时不做任何处理
                override fun onComplete() {}
            })
    }

    /**
     * position is not sent to the server; it only tells the view which item to update. The flag
     * passed to the view is optType == 1, so 1 is reported as liked and any other value, such as
     * 0, as not liked.
     */
    override fun momentLike(position: Int, momentId: String, optType: Int) {
        mModel.momentLike(momentId, optType)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    mView.onMomentLikeSuccess(position, optType == 1)
                }

                // A failed like only shows a toast; the view is not told, so no item state
                // changes.
                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    override fun deleteMoment(momentId: String, position: Int) {
        mModel.deleteMoment(momentId)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    // The event carries momentId and the code 5 and is posted before the view
                    // callback runs.
                    EventBus.getDefault().post(MomentOptEvent(momentId, 5))
                    mView.onDeleteMomentSuccess(position)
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
     * type is sent to the server as given and also picks the success message: 1 selects the top
     * message and any other value the cancel message.
     */
    override fun momentTopOpt(momentId: String, type: Int, position: Int) {
        mModel.momentTopOpt(momentId, type)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    // The event with code 6 and onMomentTopOptSuccess are sent for both values of
                    // type.
                    EventBus.getDefault().post(MomentOptEvent(momentId, 6))
                    if (type == 1) {
                        mView.showSuccessToast(getString(R.string.moment_opt_top_moment_success))
                    } else {
                        mView.showSuccessToast(getString(R.string.moment_opt_cancel_top_moment_success))
                    }
                    mView.onMomentTopOptSuccess(position)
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
