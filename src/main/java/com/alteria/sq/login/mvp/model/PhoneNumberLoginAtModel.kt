/*
 * Builds the SMS-login requests with RxHttp.postEncryptJson. One request asks for a code, and one
 * exchanges mobile and code for a LoginInfoBean. A third fetches a UserInfoBean with no
 * parameters. Each returns a cold Observable that the presenter subscribes to.
 */
package com.alteria.sq.login.mvp.model

import com.alteria.sq.good.bean.LoginInfoBean
import com.alteria.sq.good.bean.UserInfoBean
import com.alteria.sq.good.mvp.model.BaseModel
import com.alteria.sq.login.mvp.contract.PhoneNumberLoginAtContract
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttp

class PhoneNumberLoginAtModel : BaseModel(), PhoneNumberLoginAtContract.Model {

    // 获取验证码
    override fun getSmsCode(mobile: String): Observable<HiResponse<String>> {
        return RxHttp.postEncryptJson(UrlContract.Common.GET_SMS_CODE)
            .add("phone", mobile)
            .add("type", "2")
            .asResultResponse(String::class.java)
    }

    // 手机号登录
    override fun mobileLogin(mobile: String, smsCode: String): Observable<HiResponse<LoginInfoBean>> {
        return RxHttp.postEncryptJson(UrlContract.Common.MOBILE_LOGIN)
            .add("mobile", mobile)
            .add("verifyCode", smsCode)
            .asResultResponse(LoginInfoBean::class.java)
    }

    // 获取用户信息
    override fun getUserInfo(): Observable<HiResponse<UserInfoBean>> {
        // Identical to LoginAtModel.getUserInfo: a parameterless post parsed into UserInfoBean.
        return RxHttp.postEncryptJson(UrlContract.User.MY_SELF_INFO)
            .asResultResponse(UserInfoBean::class.java)
    }
}
