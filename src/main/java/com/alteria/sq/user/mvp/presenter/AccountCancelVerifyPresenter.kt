/*
 * Drives the SMS-verified account cancellation screen: it first requests a code for the old mobile
 * number, then cancels the account with the code the user enters. Each call subscribes to the
 * model's Observable, shows loading on subscribe, and binds the subscription to lifecycleOwner
 * through RxLife.toMain so callbacks arrive on the main thread. Results go to the view: success to
 * a view callback, server failures to showHttpWaringToast with their code and message, and
 * exceptions to showExceptionToast.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.mvp.contract.AccountCancelVerifyAtContract
import com.alteria.sq.user.mvp.model.AccountCancelVerifyAtModel
import com.rxjava.rxlife.RxLife

/**
 * 账号注销(短信验证)presenter层实现类
 */
class AccountCancelVerifyPresenter constructor(
    context: Context,
    model: AccountCancelVerifyAtModel,
    view: AccountCancelVerifyAtContract.View
) :
    BasePresenter<AccountCancelVerifyAtModel, AccountCancelVerifyAtContract.View>(context, model, view),
    AccountCancelVerifyAtContract.Presenter
{
    /**
     * 获取旧手机号验证码
     */
    override fun getOldMobileSmsCode() {
        mModel.getOldMobileSmsCode()
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
                // doFinally hides the loading indicator whether the request succeeds, fails,
                // errors or is disposed.
                mView.hideLoading()
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>(){
                override fun onSuccess(result: String?) {
                    mView.onGetOldMobileSmsCodeSuccess()
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code,msg)
                }

                override fun onException(throwable: Throwable) {
                   showExceptionToast(throwable)
                }
            })
    }

    /**
     * 注销账号
     * @param smsCode 验证码
     */
    override fun cancelAccount(smsCode: String) {
        // Unlike the code request, this call hides loading only in the failure and exception
        // callbacks; its doFinally is empty, so after a success this presenter leaves the loading
        // indicator showing while onCancelAccountSuccess runs.
        mModel.cancelAccount(smsCode)
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {

            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>(){
                override fun onSuccess(result: String?) {
                    mView.onCancelAccountSuccess()
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.hideLoading()
                    mView.showHttpWaringToast(code,msg)
                }

                override fun onException(throwable: Throwable) {
                    mView.hideLoading()
                    showExceptionToast(throwable)
                }
            })
    }

}
