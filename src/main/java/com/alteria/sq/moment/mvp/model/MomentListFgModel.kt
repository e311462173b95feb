/*
 * Builds the requests for a moment list filtered by category: a paged list and a like action. Each
 * posts to a UrlContract.Moment endpoint and is parsed into HiResponse when it is subscribed.
 */
package com.alteria.sq.moment.mvp.model

import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.mvp.contract.MomentListFgContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

class MomentListFgModel : MomentListFgContract.Model {

    /**
     * categoryId is sent under the key "labelId" together with page, so the same MOMENT_LIST
     * endpoint serves every category.
     */
    override fun loadMomentList(
        categoryId: String, pageIndex: Int
    ): Observable<HiResponse<MutableList<MomentBean>>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_LIST)
            .add("labelId", categoryId)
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
