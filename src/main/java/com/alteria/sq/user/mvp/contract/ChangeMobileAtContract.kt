/*
 * Declares a phone-change flow in three requests: an SMS code to the old number, an SMS code to
 * the new number, then the change itself with a HashMap of parameters.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

interface ChangeMobileAtContract {

    interface Model : IBaseModel {

        fun getOldMobileSmsCode(): Observable<HiResponse<String>>

        fun getNewMobileSmsCode(phoneNumber: String): Observable<HiResponse<String>>

        fun changePhoneNumber(params: HashMap<String, Any>): Observable<HiResponse<String>>
    }

    interface View : IBaseView {

        fun onGetOldMobileSmsCodeSuccess()

        fun onGetNewMobileSmsCodeSuccess()
    }

    interface Presenter : IPresenter {

        fun getOldMobileSmsCode()

        fun getNewMobileSmsCode(phoneNumber: String)

        /**
         * newPhoneNumber is a separate argument from params, while the model's changePhoneNumber
         * receives params alone.
         */
        fun changePhoneNumber(newPhoneNumber: String, params: HashMap<String, Any>)
    }
}
