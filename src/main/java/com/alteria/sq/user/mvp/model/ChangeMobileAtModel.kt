/*
 * Supplies the three requests of the phone-number change flow: an SMS code for the current number,
 * an SMS code for a new number, and the final binding call with the parameters the caller
 * collects.
 */
package com.alteria.sq.user.mvp.model

import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.mvp.contract.ChangeMobileAtContract
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import rxhttp.RxHttp

/**
 *    desc   : 修改手机号页面逻辑层
 */
class ChangeMobileAtModel : ChangeMobileAtContract.Model {

    override fun getOldMobileSmsCode(): Observable<HiResponse<String>> =
        RxHttp.postEncryptJson(UrlContract.User.GET_AUTH_SMS_CODE)
            .asResultResponse(String::class.java)

    /**
     * Uses the Common SMS endpoint rather than the User one, with "type" fixed to the string "1"
     * and the number under "phone".
     */
    override fun getNewMobileSmsCode(phoneNumber: String): Observable<HiResponse<String>> =
        RxHttp.postEncryptJson(UrlContract.Common.GET_SMS_CODE)
            .add("phone", phoneNumber)
            .add("type", "1")
            .asResultResponse(String::class.java)

    /**
     * The caller's map is copied entry by entry into the body, so all field names come from the
     * caller.
     */
    override fun changePhoneNumber(params: HashMap<String, Any>): Observable<HiResponse<String>> =
        RxHttp.postEncryptJson(UrlContract.User.BINDING_MOBILE)
            .addAll(params)
            .asResultResponse(String::class.java)

}
