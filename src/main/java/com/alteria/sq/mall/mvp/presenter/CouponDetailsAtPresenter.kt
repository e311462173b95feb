/*
 * Fetches one coupon's details and passes the outcome to the view. A non-null bean hides the error
 * view and is delivered. A null bean, a failure code or an exception each show the error view and
 * a toast. A loading indicator is shown on subscribe and hidden when the request ends.
 */
package com.alteria.sq.mall.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.mall.R
import com.alteria.sq.mall.bean.CouponDetailsBean
import com.alteria.sq.mall.mvp.contract.CouponDetailsAtContract
import com.alteria.sq.mall.mvp.model.CouponDetailsAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife

class CouponDetailsAtPresenter(context: Context, model: CouponDetailsAtModel, view: CouponDetailsAtContract.View)
    : BasePresenter<CouponDetailsAtModel, CouponDetailsAtContract.View>(context, model, view),
    CouponDetailsAtContract.Presenter {
    override fun getCouponDetails(couponId: String) {
        // RxLife.toMain ties the subscription to lifecycleOwner and delivers callbacks on the main
        // thread, so the view calls below run on the UI thread.
        mModel.getCouponDetails(couponId)
            .doOnSubscribe {mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<CouponDetailsBean>(){
                override fun onSuccess(result: CouponDetailsBean?) {
                    if (result != null) {
                        mView.hideErrorView()
                        mView.onGetCouponDetails(result)
                    }else{
                        mView.showWaringToast(getString(R.string.mall_get_details_error))
                        mView.showErrorView()
                    }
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
