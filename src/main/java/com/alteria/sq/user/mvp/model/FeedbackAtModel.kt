/*
 * Posts either feedback or a report. Both methods build the same shape of request and differ only
 * in the endpoint.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.mvp.contract.FeedbackAtContract
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 *    desc   : 提交反馈页面逻辑层
 */
class FeedbackAtModel : BaseModel(), FeedbackAtContract.Model {

    /**
     * Each entry of params goes into the body as is, and the reply data is read as a String.
     */
    override fun commitFeedback(params: Map<String, Any>): Observable<HiResponse<String>> =
        RxHttp.postEncryptJson(UrlContract.User.FEEDBACK)
            .addAll(params)
            .asResultResponse(String::class.java)

    /**
     * Built the same way as commitFeedback, but sent to the REPORT endpoint instead.
     */
    override fun commitReport(params: Map<String, Any>): Observable<HiResponse<String>> =
        RxHttp.postEncryptJson(UrlContract.User.REPORT)
            .addAll(params)
            .asResultResponse(String::class.java)

}
