/*
 * Describes paged coupon loading, as either a plain list or one filtered by position. The
 * Presenter takes an isRefresh flag that the Model calls never receive, and it reappears in
 * View.onLoadCouponList next to the list. onLoadCouponListComplete reports success or failure as a
 * separate callback.
 */
package com.alteria.sq.mall.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.mall.bean.CouponBean
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable

interface CouponFgContract {


    interface Model : IBaseModel {
        fun loadCouponList(pageIndex: Int): Observable<HiResponse<MutableList<CouponBean>>>

        /**
         * Longitude comes before latitude; both are Double, so swapped arguments still compile.
         */
        fun loadNearbyCouponList(
            longitude: Double,
            latitude: Double,
            pageIndex: Int
        ): Observable<HiResponse<MutableList<CouponBean>>>
    }


    interface View : IBaseView {
        fun onLoadCouponList(list: MutableList<CouponBean>, isRefresh: Boolean)

        fun onLoadCouponListComplete(isSuccess: Boolean)
    }


    interface Presenter : IPresenter {
        fun loadCouponList(pageIndex: Int, isRefresh: Boolean)

        fun loadNearbyCouponList(
            longitude: Double,
            latitude: Double,
            pageIndex: Int,
            isRefresh: Boolean
        )
    }
}
