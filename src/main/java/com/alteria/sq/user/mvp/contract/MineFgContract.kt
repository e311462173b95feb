/*
 * Declares the Mine screen's roles. The presenter builds function entry lists synchronously from
 * the isQz flag, and the model updates the user profile, whose success the view receives.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.bean.UpdateUserProfileBean
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.MineFunctionBean

import io.reactivex.rxjava3.core.Observable

/**           
 * <pre>
 *     desc   : 我的界面契约类
 * </pre>
 */
interface MineFgContract {

    /**
     * Unlike most Model interfaces here, this one does not extend IBaseModel.
     */
    interface Model {
        /**
         * 修改用户信息
         */
        fun updateUserProfile(params: Map<String, Any>): Observable<HiResponse<UpdateUserProfileBean>>
    }

    /**
     * Receives a params map and a nullable avatarUrl rather than the UpdateUserProfileBean the
     * model returns.
     */
    interface View : IBaseView {

        /**
         * 头像和名称变更成功回调
         */
        fun onUpdateUserProfileSuccess(params: Map<String, Any>, avatarUrl: String?)

    }

    interface Presenter : IPresenter {
        /**
         * 根据条件返回我的功能列表
         */
        fun getFunctionList(isQz: Boolean): List<MineFunctionBean>

        fun getTopFunctionList(isQz: Boolean): List<MineFunctionBean>

    }
}
