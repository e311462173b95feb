/*
 * Builds the request body for publishing a notice and returns the RxHttp call as an Observable of
 * a string result.
 */
package com.alteria.sq.moment.mvp.model

import com.alteria.sq.moment.mvp.contract.PublishBroadcastAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

import rxhttp.RxHttp

/**
 * 发布公告
 */
class PublishBroadcastAtModel : PublishBroadcastAtContract.Model {
    override fun publishNotice(
        imgJsonArray: String?,
        title: String,
        content: String
    ): Observable<HiResponse<String>> {
        val map = HashMap<String, Any>()
        // When imgJsonArray is null the imgs key is left out entirely, not sent as null, so the
        // body then holds only title and content.
        if (imgJsonArray != null) {
            map["imgs"] = imgJsonArray
        }
        map["title"] = title
        map["content"] = content
        return RxHttp.postEncryptJson(UrlContract.Moment.PUBLISH_NOTICE)
            .addAll(map)
            .asResultResponse(String::class.java)
    }
}
