/*
 * Declares the contract for searching moments by keyword with paging, plus delete, top and like
 * actions on the results. The Presenter holds positions and the isSearch flag for the View
 * callbacks, and the Model receives only ids, keywords and page numbers.
 */
package com.alteria.sq.moment.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

interface MomentSearchAtContract {

    interface View: IBaseView {
        fun onDeleteMomentSuccess(position: Int)
        fun onSearchMomentSuccess(list: MutableList<MomentBean>, isSearch: Boolean)
        /**
         * Unlike onSearchMomentSuccess, this callback carries no isSearch flag, so the View cannot
         * tell from it alone which request failed.
         */
        fun onSearchMomentError()
        fun onMomentTopOptSuccess(position: Int)
        fun onMomentLikeSuccess(position: Int,isLike:Boolean)
    }

    interface Presenter: IPresenter {
        fun deleteMoment(momentId:String,position: Int)
        /**
         * isSearch is not sent to Model.searchMoment. It is passed back unchanged with the result
         * list in onSearchMomentSuccess.
         */
        fun searchMoment(keywords:String,pageIndex:Int,isSearch: Boolean)
        fun momentTopOpt(momentId:String,type:Int,position: Int)
        fun momentLike(position: Int,momentId:String,optType:Int)

    }

    interface Model: IBaseModel {
        fun deleteMoment(momentId:String): Observable<HiResponse<String>>
        fun searchMoment(keywords:String,pageIndex:Int): Observable<HiResponse<MutableList<MomentBean>>>
        fun momentTopOpt(momentId:String,type:Int): Observable<HiResponse<String>>
        fun momentLike(momentId:String,optType:Int): Observable<HiResponse<String>>
    }
}
