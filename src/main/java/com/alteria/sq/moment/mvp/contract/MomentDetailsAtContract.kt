/*
 * Declares the contract for a single moment's detail screen: fetching the moment, paging its
 * comments, posting and deleting comments, deleting the moment and liking it. Each Presenter call
 * pairs with a Model call that returns an Observable of HiResponse. The Presenter must pass extra
 * arguments such as isReply, position, commentType and isRefresh through to the View callback.
 */
package com.alteria.sq.moment.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.moment.bean.CommentBody
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.bean.MomentCommentBean
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

interface MomentDetailsAtContract {

    interface View: IBaseView {
        fun onGetMomentDetails(momentBean: MomentBean)
        fun onLoadCommentList(info: MomentCommentBean, isRefresh: Boolean)
        fun onDeleteMomentCommentSuccess(isReply:Boolean,position: Int)
        fun onCommentSuccess(commentType: Int, position: Int, commentInfo: CommentBody)
        fun onMomentLikeSuccess(isLike:Boolean)
    }

    interface Presenter: IPresenter {
        fun getMomentDetails(momentId:String)
        fun loadCommentList(momentId:String,pageIndex:Int,isRefresh: Boolean)
        /**
         * isReply goes to the Model call and also comes back in onDeleteMomentCommentSuccess,
         * while position stays with the Presenter only.
         */
        fun deleteMomentComment(isReply:Boolean,commentId:String,position: Int)
        /**
         * params goes to Model.momentComment as the request body, but commentType and position are
         * not part of it. They come back only through onCommentSuccess, together with the
         * CommentBody that the response carries.
         */
        fun momentComment(commentType: Int, position: Int, params: HashMap<String, Any?>)
        /**
         * Unlike deleteMoment in the list contracts, this one takes no position, and the View
         * declares no success callback for it.
         */
        fun deleteMoment(momentId:String)
        fun momentLike(momentId:String,optType:Int)
    }

    interface Model: IBaseModel {
        fun getMomentDetails(momentId:String): Observable<HiResponse<MomentBean>>
        fun loadCommentList(momentId:String,pageIndex:Int): Observable<HiResponse<MomentCommentBean>>
        fun deleteMomentComment(isReply:Boolean,commentId:String): Observable<HiResponse<String>>
        fun momentComment(params: HashMap<String, Any?>): Observable<HiResponse<CommentBody>>
        fun deleteMoment(momentId:String): Observable<HiResponse<String>>
        fun momentLike(momentId:String,optType:Int): Observable<HiResponse<String>>

    }
}
