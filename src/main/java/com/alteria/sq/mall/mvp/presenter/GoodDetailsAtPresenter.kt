/*
 * Loads one product's details and passes the result to the view. A non-null bean hides the error
 * view and is delivered. A null bean, a failure code or a thrown error show the error view plus a
 * toast.
 */
package com.alteria.sq.mall.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.GoodDetailsBean
import com.alteria.sq.mall.mvp.contract.GoodDetailsAtContract
import com.alteria.sq.mall.mvp.model.GoodDetailsAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife

class GoodDetailsAtPresenter(context: Context, model: GoodDetailsAtModel, view: GoodDetailsAtContract.View)
    : BasePresenter<GoodDetailsAtModel, GoodDetailsAtContract.View>(context, model, view),
    GoodDetailsAtContract.Presenter {
    override fun loadGoodDetails(goodId: String) {
        // No loading indicator is shown around this request, unlike the coupon details screen.
        mModel.loadGoodDetails(goodId)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<GoodDetailsBean>(){
                override fun onSuccess(result: GoodDetailsBean?) {
                    if (result != null) {
                        mView.hideErrorView()
                        mView.onLoadGoodDetails(result)
                    }else{
                        mView.showWaringToast(getString(R.string.mall_get_details_error))
                        mView.showErrorView()
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showErrorView()
                    mView.showHttpWaringToast(code, msg)
                }

                // Errors are handled in onError here, not in onException as in the coupon details
                // presenter.
                override fun onError(throwable: Throwable) {
                    mView.showErrorView()
                    showExceptionToast(throwable)
                }
            })
    }
}
