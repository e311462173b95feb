/*
 * Requests the mall banner list with an empty body and parses the response into a list of
 * GoodBannerBean.
 */
package com.alteria.sq.mall.mvp.model

import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.mall.mvp.contract.MallFgContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

class MallFgModel : BaseModel(), MallFgContract.Model {
    override fun loadMallBanner(): Observable<HiResponse<MutableList<GoodBannerBean>>> {
        // No parameters are added, so each call sends the same body.
        return RxHttp.postEncryptJson(UrlContract.Mall.MALL_BANNER)
            .asResultResponseList(GoodBannerBean::class.java)
    }

}
