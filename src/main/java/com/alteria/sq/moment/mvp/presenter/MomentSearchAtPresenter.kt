/*
 * Runs the requests behind the moment search screen and the actions that can be taken on a result
 * row. Each method binds a model observable to lifecycleOwner through RxLife and forwards the
 * outcome to mView. Delete and pin requests show a loading indicator for as long as they run. On
 * success they post a MomentOptEvent on the default EventBus, so listeners outside this presenter
 * hear about the change before the view updates the row at the given position.
 */
package com.alteria.sq.moment.mvp.presenter

import android.content.Context

import com.alteria.sq.eventbus.moment.MomentOptEvent
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.mvp.contract.MomentSearchAtContract
import com.alteria.sq.moment.mvp.model.MomentSearchAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.ObservableLife
import com.rxjava.rxlife.RxLife

import org.greenrobot.eventbus.EventBus

class MomentSearchAtPresenter (context: Context, model: MomentSearchAtModel, view: MomentSearchAtContract.View):
    BasePresenter<MomentSearchAtModel, MomentSearchAtContract.View>(context, model, view), MomentSearchAtContract.Presenter {
    /**
     * isSearch is not used to build the request; it is passed through unchanged to
     * onSearchMomentSuccess so the view can tell how to apply the page.
     */
    override fun searchMoment(keywords: String, pageIndex: Int, isSearch: Boolean) {
        mModel.searchMoment(keywords, pageIndex)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<MomentBean>>() {
                override fun onSuccess(result: MutableList<MomentBean>?) {
                    mView.hideErrorView()
                    // A null or empty result becomes a new empty list, so the view always receives
                    // a non-null list, for example when a keyword has no matches.
                    if (result.isNullOrEmpty()) {
                        mView.onSearchMomentSuccess(arrayListOf(), isSearch)
                    } else {
                        mView.onSearchMomentSuccess(result, isSearch)
                    }

                }

                override fun onFailed(code: Int, msg: String) {
                    // Unlike the recommendation list, any failed search shows the error view,
                    // whichever page was asked for.
                    mView.showErrorView()
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    mView.showErrorView()
                    showExceptionToast(throwable)
                }

                override fun onComplete() {
                    // Loading is hidden from onComplete here, not from doFinally as in delete and
                    // pin.
                    mView.hideLoading()
                }
            })
    }

    override fun momentLike(position: Int, momentId: String, optType: Int) {
        mModel.momentLike(momentId, optType)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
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

    override fun deleteMoment(momentId: String, position: Int) {
        mModel.deleteMoment(momentId)
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
                // doFinally runs on success, on error and on disposal, so the indicator is cleared
                // even if the lifecycle ends while the request is in flight.
                mView.hideLoading()
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    // The event carries the momentId and the operation code 5 and is posted before
                    // the row at position is removed from the view.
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

    override fun momentTopOpt(momentId: String, type: Int, position: Int) {
        // Same loading and event pattern as deleteMoment; type is sent to the model as given, and
        // success posts operation code 6.
        mModel.momentTopOpt(momentId, type)
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
                mView.hideLoading()
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    EventBus.getDefault().post(MomentOptEvent(momentId, 6))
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
