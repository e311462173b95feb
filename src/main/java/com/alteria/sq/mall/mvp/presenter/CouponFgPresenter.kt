/*
 * Loads pages of coupons for a list fragment, either the general list or a list near a longitude
 * and latitude point. Both requests call onLoadCouponListComplete with true on success or false on
 * any failure. Each non-null page goes to the view together with isRefresh, so the view can
 * replace or append. Only the general list toggles the error view; the nearby list reports
 * failures by toast alone.
 */
package com.alteria.sq.mall.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.mall.bean.CouponBean
import com.alteria.sq.mall.mvp.contract.CouponFgContract
import com.alteria.sq.mall.mvp.model.CouponFgModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife

class CouponFgPresenter(context: Context, model: CouponFgModel, view: CouponFgContract.View)
    : BasePresenter<CouponFgModel, CouponFgContract.View>(context, model, view),
    CouponFgContract.Presenter {
    /**
     * isRefresh is not sent to the server; it is only passed back to the view with the result.
     */
    override fun loadCouponList(pageIndex: Int, isRefresh: Boolean) {
        mModel.loadCouponList(pageIndex)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<CouponBean>>() {
                override fun onSuccess(result: MutableList<CouponBean>?) {
                    mView.hideErrorView()
                    mView.onLoadCouponListComplete(true)
                    // A null result still counts as a successful load: completion is reported as
                    // true, but no list is delivered.
                    result?.let {
                        mView.onLoadCouponList(it, isRefresh)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showErrorView()
                    mView.onLoadCouponListComplete(false)
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    mView.showErrorView()
                    mView.onLoadCouponListComplete(false)
                    showExceptionToast(throwable)
                }

                // This override is empty, so nothing further runs here on completion.
                override fun onComplete() {}

            })
    }

    override fun loadNearbyCouponList(longitude: Double, latitude: Double, pageIndex: Int, isRefresh: Boolean) {
        mModel.loadNearbyCouponList(longitude, latitude,  pageIndex)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<CouponBean>>() {
                override fun onSuccess(result: MutableList<CouponBean>?) {
                    mView.onLoadCouponListComplete(true)
                    result?.let {
                        mView.onLoadCouponList(it, isRefresh)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.onLoadCouponListComplete(false)
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    mView.onLoadCouponListComplete(false)
                    showExceptionToast(throwable)
                }

                override fun onComplete() {}

            })
    }
}
