/*
 * Declares the contract for the current user's own moments, paged by index, with liking. The
 * refresh flag and list position stay with the Presenter and return in the View callbacks.
 */
package com.alteria.sq.moment.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

interface MyMomentAtContract {

    interface View: IBaseView {
        fun onLoadMyMoment(list: MutableList<MomentBean>, isRefresh: Boolean)
        fun onMomentLikeSuccess(position: Int,isLike:Boolean)
    }

    interface Presenter: IPresenter {
        /**
         * pageIndex is the only value the Model needs; unlike loadUserMoment in
         * UserBusinessCardAtContract, no user id is passed.
         */
        fun loadMyMoment(pageIndex:Int,isRefresh: Boolean)
        fun momentLike(position: Int,momentId:String,optType:Int)
    }

    interface Model: IBaseModel {
        fun loadMyMoment(pageIndex:Int): Observable<HiResponse<MutableList<MomentBean>>>
        fun momentLike(momentId:String,optType:Int): Observable<HiResponse<String>>
    }
}
