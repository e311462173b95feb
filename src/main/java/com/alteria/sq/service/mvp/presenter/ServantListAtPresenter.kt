/*
 * Presenter for the service provider list. It subscribes to the Model's request on the main
 * thread, tied to lifecycleOwner. On success it passes the list to the View; on a failed response
 * or an error it shows the error view.
 */
package com.alteria.sq.service.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.service.bean.ServanntInfoBean
import com.alteria.sq.service.mvp.contract.ServantListAtContract
import com.alteria.sq.service.mvp.model.ServantListAtModel
import com.rxjava.rxlife.RxLife

class ServantListAtPresenter constructor(
        context: Context,
        model: ServantListAtModel,
        view: ServantListAtContract.View
) : BasePresenter<ServantListAtModel, ServantListAtContract.View>(context, model, view),
        ServantListAtContract.Presenter {


    override fun loadServiceProviderList(serviceTypeId: String) {
        // Unlike the details presenter, no loading indicator is shown here.
        mModel.loadServiceProviderList(serviceTypeId)
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<List<ServanntInfoBean>>() {
                    override fun onSuccess(result: List<ServanntInfoBean>?) {
                        // The error view is hidden even when the result is null. An empty list is
                        // still passed on to the view.
                        mView.hideErrorView()
                        result?.apply {
                            mView.onLoadServiceProviderList(this)
                        }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        // Code and message are dropped; the user sees only the error view.
                        mView.showErrorView()
                    }

                    override fun onError(throwable: Throwable) {
                        mView.showErrorView()
                    }

                })
    }
}
