/*
 * Fetches the mall banner list on each call and hands a non-null result to the view. Callbacks are
 * delivered on the main thread, and the subscription is tied to lifecycleOwner.
 */
package com.alteria.sq.mall.mvp.presenter

import android.content.Context
import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.mall.mvp.contract.MallFgContract
import com.alteria.sq.mall.mvp.model.MallFgModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife

class MallFgPresenter(context: Context, model: MallFgModel, view: MallFgContract.View)
    : BasePresenter<MallFgModel, MallFgContract.View>(context, model, view), MallFgContract.Presenter {

    override fun loadMallBanner() {
        mModel.loadMallBanner()
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<MutableList<GoodBannerBean>>() {
                    override fun onSuccess(result: MutableList<GoodBannerBean>?) {
                        result?.let { mView.onLoadMallBannerSuccess(it) }
                    }
                })
    }

}
