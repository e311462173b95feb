/*
 * Requests the current user's own moments page by page and sends like actions on them. Both post
 * to UrlContract.Moment endpoints and return HiResponse Observables that run when subscribed.
 */
package com.alteria.sq.moment.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.mvp.contract.MyMomentAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 * 我的动态
 */
class MyMomentAtModel : BaseModel(), MyMomentAtContract.Model {

    /**
     * Only page is sent; no user id is added to this request.
     */
    override fun loadMyMoment(pageIndex: Int): Observable<HiResponse<MutableList<MomentBean>>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MY_MOMENT_LIST)
            .add("page", pageIndex)
            .asResultResponseList(MomentBean::class.java)
    }

    /**
     * optType is sent unchanged under the key "oper".
     */
    override fun momentLike(
        momentId: String, optType: Int
    ): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_LIKE)
            .add("momentId", momentId)
            .add("oper", optType)
            .asResultResponse(String::class.java)
    }


}
