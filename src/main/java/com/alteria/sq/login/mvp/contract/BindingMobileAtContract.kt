/*
 * Defines the phone-binding screen's MVP split. The presenter takes a mobile number and SMS code,
 * the model returns each request as an Observable of HiResponse<String>, and the view receives the
 * outcome.
 */
package com.alteria.sq.login.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import io.reactivex.rxjava3.core.Observable

interface BindingMobileAtContract {

    interface View : IBaseView {
        /**
         * isHasBinding is true when the presenter turned the server's already-bound failure code
         * into this callback.
         */
        fun onGetSmsCodeSuccess(isHasBinding: Boolean)
        fun onBindingMobileSuccess()
    }

    interface Presenter : IPresenter {
        fun getSmsCode(mobile: String)
        fun bindingMobile(mobile: String, smsCode: String)
    }

    interface Model : IBaseModel {
        fun getSmsCode(mobile: String): Observable<HiResponse<String>>
        fun bindingMobile(mobile: String, smsCode: String): Observable<HiResponse<String>>
    }
}
