/*
 * Declares the blacklist screen's roles: loading members for an integer type, and running a
 * single-member operation through qzOptUser.
 */
package com.alteria.sq.user.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.alteria.sq.user.bean.BlacklistMemberBean

import io.reactivex.rxjava3.core.Observable

interface BlacklistMemberAtContract {


    interface Model : IBaseModel {
        fun loadBlacklistMember(type: Int): Observable<HiResponse<List<BlacklistMemberBean>>>

        fun qzOptUser(params: Map<String, Any>): Observable<HiResponse<String>>
    }

    interface View : IBaseView {
        fun onLoadBlacklistMember(memberList: List<BlacklistMemberBean>)

        fun onQzOptUserSuccess(position: Int)
    }

    interface Presenter : IPresenter {
        fun loadBlacklistMember(type: Int)

        /**
         * The model's qzOptUser takes only params, so position stays outside the request and is
         * handed back through onQzOptUserSuccess to identify the affected list row.
         */
        fun qzOptUser(params: Map<String, Any>, position: Int)
    }



}
