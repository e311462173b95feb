/*
 * Builds two coupon list requests: a plain paged list, and a nearby list that adds the caller's
 * coordinates, both parsed into a list of CouponBean. Unlike most models in this package, it does
 * not extend BaseModel.
 */
package com.alteria.sq.mall.mvp.model

import com.alteria.sq.mall.bean.CouponBean
import com.alteria.sq.mall.mvp.contract.CouponFgContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

class CouponFgModel : CouponFgContract.Model {
    override fun loadCouponList(pageIndex: Int): Observable<HiResponse<MutableList<CouponBean>>> {
        // pageIndex is sent as-is, so whether paging starts at 0 or 1 is set by the caller.
        return RxHttp.postEncryptJson(UrlContract.Mall.COUPON_LIST)
            .add("page", pageIndex)
            .asResultResponseList(CouponBean::class.java)
    }

    override fun loadNearbyCouponList(
        longitude: Double,
        latitude: Double,
        pageIndex: Int
    ): Observable<HiResponse<MutableList<CouponBean>>> {
        return RxHttp.postEncryptJson(UrlContract.Mall.NEARBY_COUPON_LIST)
            .add("page", pageIndex)
            .add("longitude", longitude)
            .add("latitude", latitude)
            .asResultResponseList(CouponBean::class.java)
    }
}
