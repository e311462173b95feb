/*
 * Presenter for the servant details screen. It subscribes to the Model's request, shows a loader
 * while it runs, and routes the outcome to the View: details on success, an error view plus a
 * toast otherwise.
 */
package com.alteria.sq.service.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.service.bean.ServantDetailsBean
import com.alteria.sq.service.mvp.contract.ServantDetailsAtContract
import com.alteria.sq.service.mvp.model.ServantDetailsAtModel
import com.rxjava.rxlife.RxLife

class ServantDetailsAtPresenter constructor(
        context: Context,
        model: ServantDetailsAtModel,
        view: ServantDetailsAtContract.View
) : BasePresenter<ServantDetailsAtModel, ServantDetailsAtContract.View>(context, model, view),
        ServantDetailsAtContract.Presenter {

    override fun loadServantDetails(servantId: String) {
        // doOnSubscribe shows the loader when the request starts. doFinally hides it after
        // success, failure, error or disposal. RxLife.toMain delivers the callbacks on the main
        // thread and binds the subscription to lifecycleOwner.
        mModel.loadServantDetails(servantId)
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<ServantDetailsBean>() {
                    override fun onSuccess(result: ServantDetailsBean?) {
                        // The error view is hidden first, so a retry that succeeds after a failure
                        // clears the error state. A null result then updates nothing else.
                        mView.hideErrorView()
                        result?.apply {
                            mView.onLoadServantDetails(this)
                        }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        mView.showErrorView()
                        // The code and message from the failed response are shown together in one
                        // warning toast.
                        mView.showHttpWaringToast(code, msg)
                    }

                    override fun onError(throwable: Throwable) {
                        // Exceptions such as network errors get a toast built from the throwable,
                        // then the same error view as a failed response.
                        showExceptionToast(throwable)
                        mView.showErrorView()
                    }

                })
    }
}
