/*
 * Builds the two phone-binding requests with RxHttp.postEncryptJson and parses each reply as
 * HiResponse<String>; nothing is sent until the returned Observable is subscribed.
 */
package com.alteria.sq.login.mvp.model

import com.alteria.sq.login.mvp.contract.BindingMobileAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

class BindingMobileAtModel : BindingMobileAtContract.Model {

    override fun getSmsCode(mobile: String): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.Common.GET_SMS_CODE)
            .add("phone", mobile)
            .add("type", "1")
            .asResultResponse(String::class.java)
    }

    override fun bindingMobile(mobile: String, smsCode: String): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.User.BINDING_MOBILE)
            .add("phone", mobile)
            .add("verifyCode", smsCode)
            .asResultResponse(String::class.java)
    }
}
