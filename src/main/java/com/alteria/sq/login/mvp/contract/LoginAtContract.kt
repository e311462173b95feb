/*
 * Declares the login screen's MVP contract, with WeChat authorisation and phone-number
 * verification as entry points. The model's thirdLogin and verifyMobile both yield a
 * LoginInfoBean. That bean is the input the presenter's getUserInfo, loadCommunityList and
 * loginTim take. The view either moves to the main screen or reports a phone-auth failure.
 */
package com.alteria.sq.login.mvp.contract

import android.app.Activity
import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.good.bean.LoginInfoBean
import com.alteria.sq.good.bean.UserInfoBean
import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable

/**
 * 登录界面 契约
 */
interface LoginAtContract {

    interface View : IBaseView {
        // 去主界面
        fun toMain()

        // 手机号码认证失败
        fun onPhoneNumberAuthError()
    }

    interface Presenter : IPresenter {
        // 微信授权
        fun weChatAuth(activity: Activity)

        // 校验手机号
        fun verifyMobile(authToken: String)

        // 获取用户信息
        fun getUserInfo(loginInfo: LoginInfoBean)

        // 获取已绑定社区列表
        fun loadCommunityList(loginInfo: LoginInfoBean, isBingingMobile: Boolean)

        // 登陆IM
        fun loginTim(loginInfo: LoginInfoBean, isBingingMobile: Boolean)
    }

    interface Model : IBaseModel {
        // 第三方登录
        fun thirdLogin(params: Map<String, @JvmSuppressWildcards Any>): Observable<HiResponse<LoginInfoBean>>

        // 获取用户信息
        fun getUserInfo(): Observable<HiResponse<UserInfoBean>>

        // 绑定社区列表
        fun loadCommunityList(): Observable<HiResponse<List<CommunityBean>>>

        // 校验手机号
        fun verifyMobile(authToken: String): Observable<HiResponse<LoginInfoBean>>

    }
}
