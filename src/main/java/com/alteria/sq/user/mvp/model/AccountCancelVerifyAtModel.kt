/*
 * Builds the two requests of account cancellation: one asks for an SMS code, and the other posts
 * the code the user then received in order to cancel the account. Each reply's data is read as a
 * String.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.mvp.contract.AccountCancelVerifyAtContract
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

/**
 *    desc   : 注销账号页面逻辑层
 */
class AccountCancelVerifyAtModel : AccountCancelVerifyAtContract.Model {

    override fun getOldMobileSmsCode(): Observable<HiResponse<String>> =
        RxHttp.postEncryptJson(UrlContract.User.GET_AUTH_SMS_CODE)
            .asResultResponse(String::class.java)

    /**
     * The code is sent under the key "verifyCode", and it is the only field this method adds.
     */
    override fun cancelAccount(smsCode: String): Observable<HiResponse<String>> =
        RxHttp.postEncryptJson(UrlContract.User.CANCEL_ACCOUNT)
            .add("verifyCode", smsCode)
            .asResultResponse(String::class.java)

}
