/*
 * Requests one page of mall goods from UrlContract.Mall.GOODS_LIST and parses the response into a
 * list of MallGoodBean. It keeps no state and does not extend BaseModel.
 */
package com.alteria.sq.mall.mvp.model

import com.alteria.sq.mall.bean.MallGoodBean
import com.alteria.sq.mall.mvp.contract.GoodsFgContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

class GoodsFgModel : GoodsFgContract.Model {
    override fun loadGoods(pageIndex: Int): Observable<HiResponse<MutableList<MallGoodBean>>> {
       return RxHttp.postEncryptJson(UrlContract.Mall.GOODS_LIST)
            .add("page", pageIndex)
            .asResultResponseList(MallGoodBean::class.java)
    }

}
