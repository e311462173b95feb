/*
 * Builds the coupon-details request with RxHttp: a POST to UrlContract.Mall.COUPON_DETAILS whose
 * body is parsed into CouponDetailsBean. Nothing is sent until the returned Observable is
 * subscribed.
 */
package com.alteria.sq.mall.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.mall.bean.CouponDetailsBean
import com.alteria.sq.mall.mvp.contract.CouponDetailsAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

class CouponDetailsAtModel : BaseModel(), CouponDetailsAtContract.Model {
    override fun getCouponDetails(couponId: String): Observable<HiResponse<CouponDetailsBean>> {
        // The coupon id goes out under the key "goodsId".
        return RxHttp.postEncryptJson(UrlContract.Mall.COUPON_DETAILS)
            .add("goodsId", couponId)
            .asResultResponse(CouponDetailsBean::class.java)
    }
}
