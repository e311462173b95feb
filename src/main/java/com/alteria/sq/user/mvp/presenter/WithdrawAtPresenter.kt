/*
 * Drives the withdrawal screen by turning view requests into model calls and results into view
 * updates. All four methods follow one pattern: show loading on subscribe, hide it in doFinally,
 * bind the stream to lifecycleOwner through RxLife, then route onSuccess, onFailed and onError to
 * view callbacks.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.bean.WithdrawInfoBean
import com.alteria.sq.user.bean.ZfbBindingParamsBean
import com.alteria.sq.user.mvp.contract.WithdrawAtContract
import com.alteria.sq.user.mvp.model.WithdrawAtModel
import com.rxjava.rxlife.RxLife

class WithdrawAtPresenter(context:Context, model: WithdrawAtModel, view:WithdrawAtContract.View) : BasePresenter<WithdrawAtModel,WithdrawAtContract.View>(context,model,view) ,
    WithdrawAtContract.Presenter {

    /**
     * Only the zfbParams field reaches the view; a null result changes nothing beyond hiding the
     * loading indicator.
     */
    override fun getBindingZfbParams() {
        mModel.getBindingZfbParams()
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
                mView.hideLoading()
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<ZfbBindingParamsBean>() {
                override fun onSuccess(result: ZfbBindingParamsBean?) {
                    result?.let {
                        mView.onGetBindingZfbParams(it.zfbParams)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showErrorView()
                    mView.showHttpWaringToast(code,msg)
                }

                // A thrown error here only shows a toast and leaves the error view as it was.
                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    override fun getWithdrawInfo() {
        mModel.getWithdrawInfo()
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
                mView.hideLoading()
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<WithdrawInfoBean>() {
                override fun onSuccess(result: WithdrawInfoBean?) {
                    // The error view is cleared before the null check, so a successful retry
                    // removes it even when the body is null.
                    mView.hideErrorView()
                    result?.let {
                        mView.onGetWithdrawInfo(it)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showErrorView()
                    mView.showHttpWaringToast(code,msg)
                }

                override fun onError(throwable: Throwable) {
                    // Both failure paths show the error view, so a failed load always ends on it.
                    mView.showErrorView()
                    showExceptionToast(throwable)
                }
            })
    }

    /**
     * The reply is a WithdrawInfoBean passed to the same onGetWithdrawInfo callback, so a
     * successful binding refreshes the screen as getWithdrawInfo would. Failures only show a toast
     * and keep the current content.
     */
    override fun bindingZfb(zfbAuthCode: String) {
        mModel.bindingZfb(zfbAuthCode)
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
                mView.hideLoading()
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<WithdrawInfoBean>() {
                override fun onSuccess(result: WithdrawInfoBean?) {
                    result?.let {
                        mView.onGetWithdrawInfo(it)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code,msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    /**
     * Amount goes to the model as an unparsed string. The String result is ignored, and any
     * success, even a null body, calls onWithdrawSuccess.
     */
    override fun withdraw(bindingId: String, amount: String) {
        mModel.withdraw(bindingId,amount)
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
                mView.hideLoading()
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    mView.onWithdrawSuccess()
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code,msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }
}
