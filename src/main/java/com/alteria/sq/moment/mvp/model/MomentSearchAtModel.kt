/*
 * Builds the requests for moment search: a paged keyword search, plus like, delete and pin actions
 * on the results. Each posts to its UrlContract.Moment endpoint and is parsed into HiResponse. The
 * methods hold no state, and each Observable sends its request only when subscribed.
 */
package com.alteria.sq.moment.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.mvp.contract.MomentSearchAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 * 搜索动态
 */
class MomentSearchAtModel : BaseModel(), MomentSearchAtContract.Model {

    /**
     * keywords goes out under "keyWord" exactly as given; it is not trimmed here and an empty
     * query is not rejected here.
     */
    override fun searchMoment(
        keywords: String, pageIndex: Int
    ): Observable<HiResponse<MutableList<MomentBean>>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.SEARCH_MOMENT_LIST)
            .add("keyWord", keywords)
            .add("page", pageIndex)
            .asResultResponseList(MomentBean::class.java)
    }

    override fun momentLike(
        momentId: String, optType: Int
    ): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_LIKE)
            .add("momentId", momentId)
            .add("oper", optType)
            .asResultResponse(String::class.java)
    }

    override fun deleteMoment(momentId: String): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_DELETE)
            .add("momentId", momentId)
            .asResultResponse(String::class.java)
    }

    /**
     * type is passed straight through as "isTop", with no range check.
     */
    override fun momentTopOpt(momentId: String, type: Int): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_TOP_OPT)
            .add("momentId", momentId)
            .add("isTop", type)
            .asResultResponse(String::class.java)
    }

}
