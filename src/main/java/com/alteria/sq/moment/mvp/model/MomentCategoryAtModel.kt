/*
 * Fetches the moment category list from one endpoint with no parameters and parses each entry into
 * MomentCategoryBean inside a HiResponse; the request runs when the returned Observable is
 * subscribed.
 */
package com.alteria.sq.moment.mvp.model

import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.moment.mvp.contract.MomentCategoryAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 * 动态分类
 */
class MomentCategoryAtModel : MomentCategoryAtContract.Model {

    override fun loadMomentCategory(): Observable<HiResponse<MutableList<MomentCategoryBean>>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.MOMENT_CATEGORY_LIST)
            .asResultResponseList(MomentCategoryBean::class.java)
    }

}
