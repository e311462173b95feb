/*
 * Declares the identity screen's roles: fetching a MyIdentityBean and saving profile fields from a
 * HashMap of parameters.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.MyIdentityBean

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

/**         
 * <pre>
 *     desc   : 我的身份界面契约类
 * </pre>
 */
interface MyIdentityAtContract {

    interface Model : IBaseModel {

        /**
         * 更新个人信息
         */
        fun saveUserProfile(params: HashMap<String, Any>): Observable<HiResponse<String>>

        /**
         * 获取我的身份
         */
        fun getMyIdentity(): Observable<HiResponse<MyIdentityBean>>
    }


    /**
     * The save callback takes a params map. The model's save yields only HiResponse<String>, so no
     * server bean exists to pass.
     */
    interface View : IBaseView {
        /**
         * 保存个人信息成功
         */
        fun onSaveUserProfileSuccess(params: HashMap<String, Any>)

        /**
         * 获取我的身份信息成功
         */
        fun onGetMyIdentity(info: MyIdentityBean)
    }

    interface Presenter : IPresenter {

        /**
         * 获取我的身份信息
         */
        fun getMyIdentity()
    }
}
