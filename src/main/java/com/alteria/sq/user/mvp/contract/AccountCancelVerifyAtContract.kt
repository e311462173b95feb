/*
 * Declares the model, view and presenter roles for verifying and cancelling an account by SMS
 * code. Each presenter call maps to a model request of the same name that returns
 * HiResponse<String>. Success reaches the view as a no-argument callback, so that string payload
 * never crosses the view interface.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

/**           
 * <pre>
 *     desc   : 账号注销验证界面契约类
 * </pre>
 */
interface AccountCancelVerifyAtContract {

    interface Model : IBaseModel {

        /**
         * 获取旧手机号短信验证码
         */
        fun getOldMobileSmsCode(): Observable<HiResponse<String>>

        /**
         * 注销账号
         */
        fun cancelAccount(smsCode: String): Observable<HiResponse<String>>

    }

    interface View : IBaseView {

        /**
         * 获取旧手机号短信验证码成功回调
         */
        fun onGetOldMobileSmsCodeSuccess()

        /**
         * 注销账号成功回调
         */
        fun onCancelAccountSuccess()

    }

    interface Presenter : IPresenter {

        /**
         * 获取旧手机号短信验证码
         */
        fun getOldMobileSmsCode()

        /**
         * 注销账号
         */
        fun cancelAccount(smsCode: String)

    }
}
