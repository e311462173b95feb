/*
 * Builds the network requests behind the community moment screen: a paged moment list, liking a
 * moment, deleting a moment and pinning one. Each method posts to its own UrlContract.Moment
 * endpoint with the given fields and returns an Observable of HiResponse parsed into the target
 * type. The request goes out only when a caller subscribes, and nothing is kept between calls.
 */
package com.alteria.sq.moment.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.mvp.contract.CommunityMomentAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 * 社区动态
 */
class CommunityMomentAtModel : BaseModel(), CommunityMomentAtContract.Model {

    /**
     * The page number is sent unchanged as "page"; this method does no paging arithmetic and no
     * end-of-list check.
     */
    override fun getCommunityMomentList(
        pageIndex: Int
    ): Observable<HiResponse<MutableList<MomentBean>>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.COMMUNITY_MOMENT_LIST)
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
     * type is passed straight through under "isTop", with no mapping or range check here.
     */
    override fun momentTopOpt(momentId: String, type: Int): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_TOP_OPT)
            .add("momentId", momentId)
            .add("isTop", type)
            .asResultResponse(String::class.java)
    }


}
