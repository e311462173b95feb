/*
 * Declares the contract for a moment list scoped by a category id and paged by index, with liking.
 * The View gets each page with its refresh flag, a separate finish signal and the like result for
 * a position.
 */
package com.alteria.sq.moment.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

interface MomentListFgContract {

    interface View: IBaseView {
        fun onLoadMomentList(isRefresh: Boolean,list: MutableList<MomentBean>)
        fun onLoadMomentFinish()
        fun onMomentLikeSuccess(position: Int,isLike:Boolean)
    }

    interface Presenter: IPresenter {
        /**
         * Its Model counterpart is loadMomentList. categoryId and pageIndex go to the Model, while
         * isRefresh stays with the Presenter for onLoadMomentList.
         */
        fun loadLoadMomentList(categoryId:String,pageIndex:Int,isRefresh: Boolean)
        fun momentLike(position: Int,momentId:String,optType:Int)
    }

    interface Model: IBaseModel {
        fun loadMomentList(categoryId:String,pageIndex:Int): Observable<HiResponse<MutableList<MomentBean>>>
        fun momentLike(momentId:String,optType:Int): Observable<HiResponse<String>>
    }
}
