/*
 * Declares the contract for a paged community moment list with delete, top and like actions. The
 * View receives results, the Presenter takes the requests, and the Model exposes each server call
 * as an RxJava Observable of HiResponse. The Presenter methods carry a position or refresh flag
 * that the Model methods lack, so an implementation has to keep that value and hand it back in the
 * matching View callback.
 */
package com.alteria.sq.moment.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

interface CommunityMomentAtContract {

    interface View: IBaseView {
        fun onGetCommunityMomentListSuccess(list: MutableList<MomentBean>,isRefresh:Boolean)
        /**
         * The error callback carries only the refresh flag, so the View learns which kind of page
         * load failed but not why.
         */
        fun onGetCommunityMomentListError(isRefresh:Boolean)
        fun onDeleteMomentSuccess(position: Int)
        fun onMomentTopOptSuccess(position: Int)
        fun onMomentLikeSuccess(position: Int,isLike:Boolean)
    }

    interface Presenter: IPresenter {
        fun getCommunityMomentList(pageIndex:Int,isRefresh:Boolean)
        fun deleteMoment(momentId:String,position: Int)
        fun momentTopOpt(momentId:String,type:Int,position: Int)
        /**
         * Position comes first here, while deleteMoment and momentTopOpt take it last; callers
         * must keep the order apart.
         */
        fun momentLike(position: Int,momentId:String,optType:Int)

    }

    interface Model: IBaseModel {
        fun getCommunityMomentList(pageIndex:Int): Observable<HiResponse<MutableList<MomentBean>>>
        fun deleteMoment(momentId:String): Observable<HiResponse<String>>
        fun momentTopOpt(momentId:String,type:Int): Observable<HiResponse<String>>
        fun momentLike(momentId:String,optType:Int): Observable<HiResponse<String>>
    }
}
