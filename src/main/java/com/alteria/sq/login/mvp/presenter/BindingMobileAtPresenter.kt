/*
 * Drives the phone-binding screen. Each action calls the model and shows a loading indicator while
 * the request runs. The outcome reaches the view through OnHttpObserver's success, failure and
 * exception callbacks. A successful binding stores a masked copy of the number in SpUserMgr before
 * the view is told.
 */
package com.alteria.sq.login.mvp.presenter

import android.content.Context
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.login.mvp.contract.BindingMobileAtContract
import com.alteria.sq.login.mvp.model.BindingMobileAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.rxjava.rxlife.RxLife

/**
 * 绑定手机号
 */
class BindingMobileAtPresenter(context: Context, model: BindingMobileAtModel, view: BindingMobileAtContract.View)
    : BasePresenter<BindingMobileAtModel, BindingMobileAtContract.View>(context, model, view),
    BindingMobileAtContract.Presenter {

    // 获取验证码
    override fun getSmsCode(mobile: String) {
        // doOnSubscribe shows loading as the request starts and doFinally hides it on success,
        // error or disposal; RxLife.toMain ties the chain to lifecycleOwner and delivers callbacks
        // on the main thread.
        mModel.getSmsCode(mobile)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    mView.onGetSmsCodeSuccess(false)
                }

                override fun onFailed(code: Int, msg: String) {
                    // This failure code becomes a success callback with isHasBinding true, so the
                    // view gets no error toast for it.
                    if (code == 1015) { // 已绑定手机号
                        mView.onGetSmsCodeSuccess(true)
                        return
                    }

                    // Every other failure code is shown as a toast with the server message.
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    // Thrown errors arrive here rather than in onFailed and use the presenter's
                    // shared exception toast.
                    showExceptionToast(throwable)
                }
            })
    }

    override fun bindingMobile(mobile: String, smsCode: String) {
        mModel.bindingMobile(mobile, smsCode)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {

                override fun onSuccess(result: String?) {
                    // 保存手机号码
                    val mobileFirst = mobile.substring(0, 3)
                    // The masked form keeps the first three and last four characters, e.g.
                    // 13812345678 is saved as 138****5678.
                    val mobileLast = mobile.substring(mobile.length-4)
                    SpUserMgr.getInstance().saveMobile("$mobileFirst****$mobileLast")

                    // The view is notified only after the masked number has been saved.
                    mView.onBindingMobileSuccess()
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
