/*
 * Declares the SMS-code login contract, where the presenter requests a code and then logs in with
 * mobile and code. The model's mobileLogin yields the LoginInfoBean that the presenter's
 * getUserInfo and loginTim take. The view is told when a code was handled and when to open the
 * main screen.
 */
package com.alteria.sq.login.mvp.contract

import com.alteria.sq.good.bean.LoginInfoBean
import com.alteria.sq.good.bean.UserInfoBean
import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable

interface PhoneNumberLoginAtContract {

    interface View : IBaseView {
        /**
         * Same shape as the binding screen's callback, so the Boolean follows the same
         * already-bound convention.
         */
        fun onGetSmsCodeSuccess(isHasBinding: Boolean)
        fun toMain()
    }

    interface Presenter : IPresenter {
        fun getSmsCode(mobile: String)
        fun mobileLogin(mobile: String, smsCode: String)
        fun loginTim(loginInfo: LoginInfoBean, isBingingMobile: Boolean)
        fun getUserInfo(loginInfo: LoginInfoBean)
    }

    interface Model : IBaseModel {
        // 获取验证码
        fun getSmsCode(mobile: String): Observable<HiResponse<String>>

        // 手机号登录
        fun mobileLogin(mobile: String, smsCode: String): Observable<HiResponse<LoginInfoBean>>

        // 获取用户信息
        fun getUserInfo(): Observable<HiResponse<UserInfoBean>>
    }
}
