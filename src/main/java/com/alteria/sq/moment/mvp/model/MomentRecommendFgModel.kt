/*
 * Supplies the recommend tab's data: banner entries, broadcast info, a paged moment list and the
 * like action. Each method posts to one UrlContract.Moment endpoint and parses the reply into
 * HiResponse of the given type; the banner reuses GoodBannerBean. No state is shared between
 * calls, so the caller can subscribe to them in any order or all at once.
 */
package com.alteria.sq.moment.mvp.model

import com.alteria.sq.good.bean.GoodBannerBean
import com.alteria.sq.moment.bean.BroadcastInfoBean
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.mvp.contract.MomentRecommendFgContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 * 推荐
 */
class MomentRecommendFgModel : MomentRecommendFgContract.Model {

    override fun loadMomentBanner(): Observable<HiResponse<MutableList<GoodBannerBean>>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_BANNER)
            .asResultResponseList(GoodBannerBean::class.java)
    }

    override fun loadBroadcast(
        communityId: String
    ): Observable<HiResponse<BroadcastInfoBean>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.LOAD_BROADCAST)
            .asResultResponse(BroadcastInfoBean::class.java)
    }

    /**
     * Hits the same MOMENT_LIST endpoint as the category list but always sends the literal "0" as
     * labelId, so only page changes from call to call.
     */
    override fun loadMomentList(pageIndex: Int): Observable<HiResponse<MutableList<MomentBean>>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_LIST)
            .add("labelId", "0")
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


}
