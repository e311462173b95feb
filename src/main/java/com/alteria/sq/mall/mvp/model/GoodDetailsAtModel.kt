/*
 * Fetches one good's details with a POST to UrlContract.Mall.GOODS_DETAILS, carrying the id as
 * "goodsId" and parsing the response into GoodDetailsBean.
 */
package com.alteria.sq.mall.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.mall.bean.GoodDetailsBean
import com.alteria.sq.mall.mvp.contract.GoodDetailsAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

class GoodDetailsAtModel : BaseModel(), GoodDetailsAtContract.Model {
    override fun loadGoodDetails(goodId: String): Observable<HiResponse<GoodDetailsBean>> {
        // asResultResponse parses a single object, not a list.
        return RxHttp.postEncryptJson(UrlContract.Mall.GOODS_DETAILS)
            .add("goodsId", goodId)
            .asResultResponse(GoodDetailsBean::class.java)
    }

}
