/*
 * Loads the moment category list for its screen, showing a loading indicator while the request
 * runs and switching between the error view and the list depending on the result.
 */
package com.alteria.sq.moment.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.moment.mvp.contract.MomentCategoryAtContract
import com.alteria.sq.moment.mvp.model.MomentCategoryAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife

class MomentCategoryAtPresenter constructor(
    context: Context,
    model: MomentCategoryAtModel,
    view: MomentCategoryAtContract.View
) : BasePresenter<MomentCategoryAtModel, MomentCategoryAtContract.View>(
    context,
    model,
    view
), MomentCategoryAtContract.Presenter {

    override fun loadMomentCategory() {
        mModel.loadMomentCategory()
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<MomentCategoryBean>>() {
                override fun onSuccess(result: MutableList<MomentCategoryBean>?) {
                    // A null result skips onLoadMomentCategory but still hides the error view, so
                    // the view keeps whatever list it showed before.
                    if (result != null) {
                        mView.onLoadMomentCategory(result)
                    }
                    mView.hideErrorView()
                }

                // Failures show only the error view; the code and message are dropped and no toast
                // is shown.
                override fun onFailed(code: Int, msg: String) {
                    mView.showErrorView()
                }

                override fun onError(throwable: Throwable) {
                    mView.showErrorView()
                }
            })
    }

}
