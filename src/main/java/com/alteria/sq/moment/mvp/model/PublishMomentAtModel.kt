/*
 * Forwards a caller-built parameter map unchanged to the moment publish endpoint and returns an
 * Observable of the string result; which keys the map holds is left to the caller.
 */
package com.alteria.sq.moment.mvp.model

import com.alteria.sq.moment.mvp.contract.PublishMomentAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

import rxhttp.RxHttp

/**
 * 发布动态
 */
class PublishMomentAtModel : PublishMomentAtContract.Model {
    override fun publishMoment(params: Map<String, Any?>): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.Moment.PUBLISH)
            .addAll(params)
            .asResultResponse(String::class.java)
    }
}
