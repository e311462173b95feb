/*
 * Defines the bind-community flow. The presenter takes a free-form parameter map, the model sends
 * it and yields a CommunityBean inside HiResponse, and the view receives that bean on success. The
 * map's keys are not fixed by the types, so the caller and the model must agree on them.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.CommunityBean

import io.reactivex.rxjava3.core.Observable

/**        
 * <pre>
 *     desc   : 绑定社区界面契约类
 * </pre>
 */
interface BindingCommunityAtContract {

    interface Model : IBaseModel {

        /**
         * 绑定社区
         */
        fun bindingCommunity(params: Map<String, Any>): Observable<HiResponse<CommunityBean>>
    }

    interface View : IBaseView {

        /**
         * 绑定社区成功回调
         */
        fun onBindingCommunitySuccess(bean: CommunityBean)
    }

    interface Presenter : IPresenter {

        /**
         * 绑定社区
         */
        fun bindingCommunity(params: Map<String, Any>)
    }
}
