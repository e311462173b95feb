/*
 * Drives the phone-number change screen. Each of the three operations asks the model for an Rx
 * request, shows loading while it runs, ties it to lifecycleOwner through RxLife, and reports the
 * result back to the view. The two SMS-code requests only tell the view that a code was sent. The
 * change request also stores a masked copy of the new number in SpUserMgr and closes the screen.
 * Server failures and exceptions take the same two toast paths in every call.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.mvp.contract.ChangeMobileAtContract
import com.alteria.sq.user.mvp.model.ChangeMobileAtModel
import com.rxjava.rxlife.RxLife
import java.util.HashMap

/**
 *  @Description : 更换手机号
 */
class ChangeMobileAtPresenter(context: Context, model: ChangeMobileAtModel,view: ChangeMobileAtContract.View)
    : BasePresenter<ChangeMobileAtModel, ChangeMobileAtContract.View>(context,model,view),
    ChangeMobileAtContract.Presenter {

    /**
     * Requests a code for the current number; no number is passed from here, because the model
     * method takes no argument.
     */
    override fun getOldMobileSmsCode() {
        // doOnSubscribe and doFinally bracket the request: doFinally runs after success, failure
        // or disposal, so every showLoading is followed by hideLoading.
        mModel.getOldMobileSmsCode()
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {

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
     * Unlike the old-number request, the target number comes from the caller and goes straight to
     * the model.
     */
    override fun getNewMobileSmsCode(phoneNumber: String) {
        mModel.getNewMobileSmsCode(phoneNumber)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {

                override fun onSuccess(result: String?) {
                    mView.onGetNewMobileSmsCodeSuccess()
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
     * Only params reach the server; newPhoneNumber is used only to build the local copy that is
     * saved on success.
     */
    override fun changePhoneNumber(newPhoneNumber:String,params: HashMap<String, Any>) {
        mModel.changePhoneNumber(params)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {

                override fun onSuccess(result: String?) {
                    // Keeps the first three and last four characters, so 13812345678 becomes
                    // 138****5678. The number needs at least four characters, or substring throws.
                    val newPhone = newPhoneNumber.substring(0,3) + "****" + newPhoneNumber.substring(newPhoneNumber.length-4)
                    // The stored mobile is the masked form, not the full number, and it is saved
                    // before the screen is finished.
                    SpUserMgr.getInstance().saveMobile(newPhone)
                    mView.showLoadingRes(R.string.user_change_success)
                    mView.finishActivity()
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code,msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }
}
