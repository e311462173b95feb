/*
 * Presenter for the service page. It fires two independent requests, for the function list and for
 * the banners, and neither waits on the other. Each is bound to lifecycleOwner and observed on the
 * main thread. Only onSuccess is overridden, so failures and errors follow OnHttpObserver's own
 * handling.
 */
package com.alteria.sq.service.mvp.presenter

import android.content.Context

import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.service.bean.ServiceFunBean
import com.alteria.sq.service.mvp.contract.ServiceFgContract
import com.alteria.sq.service.mvp.model.ServiceAtModel
import com.rxjava.rxlife.RxLife

class ServiceAtPresenter constructor(
        context: Context,
        model: ServiceAtModel,
        view: ServiceFgContract.View
) : BasePresenter<ServiceAtModel, ServiceFgContract.View>(context, model, view),
        ServiceFgContract.Presenter {

    override fun loadCommunityService(isFromCache: Boolean) {
        // isFromCache is forwarded to the Model unchanged.
        mModel.loadCommunityService(isFromCache)
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<List<ServiceFunBean>>() {
                    override fun onSuccess(result: List<ServiceFunBean>?) {
                        // A null result skips the view callback. An empty list is still delivered,
                        // so the view must handle an empty list itself.
                        result?.apply {
                            mView.onLoadCommunityService(this)
                        }
                    }

                })
    }

    override fun loadServiceBanner() {
        mModel.loadServiceBanner()
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<List<GoodBannerBean>>() {
                    override fun onSuccess(result: List<GoodBannerBean>?) {
                        // Same null rule as the service list. Banner and service list results can
                        // arrive in either order.
                        result?.apply {
                            mView.onLoadServiceBanner(this)
                        }
                    }

                })
    }
}
