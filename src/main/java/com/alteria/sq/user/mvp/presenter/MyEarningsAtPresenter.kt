/*
 * Loads the earnings details in one request and shows either the content or the error view.
 * Loading is shown on subscribe and hidden in doFinally, and RxLife ties the subscription to
 * lifecycleOwner.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.bean.QzEarningsDetailsBean
import com.alteria.sq.user.mvp.contract.MyEarningsAtContract
import com.alteria.sq.user.mvp.model.MyEarningsAtModel
import com.rxjava.rxlife.RxLife

class MyEarningsAtPresenter(context: Context, model: MyEarningsAtModel, view: MyEarningsAtContract.View) : BasePresenter<MyEarningsAtModel, MyEarningsAtContract.View>(context, model, view), MyEarningsAtContract.Presenter {

    override fun getQzEarnings() {
        mModel.getQzEarnings().doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<QzEarningsDetailsBean?>() {
                    override fun onSuccess(result: QzEarningsDetailsBean?) {
                        // A null body counts as an error: the error view is shown and
                        // onGetQzEarnings is never called with null.
                        if (result == null) {
                            mView.showErrorView()
                        } else {
                            mView.hideErrorView()
                            mView.onGetQzEarnings(result)
                        }
                    }

                    // Failures and exceptions both show the error view first and then a toast.
                    override fun onFailed(code: Int, msg: String) {
                        mView.showErrorView()
                        mView.showHttpWaringToast(code, msg)
                    }

                    override fun onException(throwable: Throwable) {
                        mView.showErrorView()
                        mView.showExceptionToast(throwable)
                    }
                })
    }
}
