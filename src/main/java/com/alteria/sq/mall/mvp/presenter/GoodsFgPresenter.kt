/*
 * Loads one page of mall goods for a list fragment and passes it to the view. The view's error
 * view is switched on or off by the outcome. Every finished load is announced over EventBus.
 */
package com.alteria.sq.mall.mvp.presenter

import android.content.Context
import com.alteria.sq.eventbus.mall.MallHomeRefreshEvent
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.mall.bean.MallGoodBean
import com.alteria.sq.mall.mvp.contract.GoodsFgContract
import com.alteria.sq.mall.mvp.model.GoodsFgModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife
import org.greenrobot.eventbus.EventBus

class GoodsFgPresenter(context: Context, model: GoodsFgModel, view: GoodsFgContract.View)
    : BasePresenter<GoodsFgModel, GoodsFgContract.View>(context, model, view), GoodsFgContract.Presenter {

    override fun loadGoods(pageIndex: Int, isRefresh: Boolean) {
        mModel.loadGoods(pageIndex)
                .doFinally { EventBus.getDefault().post(MallHomeRefreshEvent()) }
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<MutableList<MallGoodBean>>() {
                    override fun onSuccess(result: MutableList<MallGoodBean>?) {
                        mView.hideErrorView()
                        // isRefresh plays no part in the request itself and is only handed to the
                        // view with the list. The error view above is hidden even when result is
                        // null.
                        result?.let { mView.onLoadGoodList(it, isRefresh) }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        mView.showErrorView()
                        mView.showHttpWaringToast(code, msg)
                    }

                    override fun onException(throwable: Throwable) {
                        mView.showErrorView()
                        showExceptionToast(throwable)
                    }
                })
    }

}
