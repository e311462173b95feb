/*
 * Defines the coupon-details flow. The Model returns the request as an Observable of
 * HiResponse<CouponDetailsBean>, and the Presenter's method returns nothing. That leaves
 * View.onGetCouponDetails as the contract's only way to hand a loaded bean to the screen.
 */
package com.alteria.sq.mall.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.mall.bean.CouponDetailsBean
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable

interface CouponDetailsAtContract {

    interface Model : IBaseModel {
        fun getCouponDetails(couponId: String): Observable<HiResponse<CouponDetailsBean>>
    }

    interface View : IBaseView {
        fun onGetCouponDetails(info: CouponDetailsBean)
    }

    interface Presenter : IPresenter {
        fun getCouponDetails(couponId: String)
    }
}
