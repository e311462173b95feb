/*
 * Declares the contract for a user's card page: loading the user's info and paged moments, liking,
 * and user actions such as friend, posting and comment operations. Each Model call returns an
 * Observable of HiResponse, and positions and refresh flags stay with the Presenter for the View
 * callbacks.
 */
package com.alteria.sq.moment.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.bean.UserInfoBean
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

interface UserBusinessCardAtContract {

    interface View: IBaseView {
        fun onGetUserInfo(userInfo: UserInfoBean)
        fun onLoadMyMoment(list: MutableList<MomentBean>, isRefresh: Boolean)
        fun onMomentLikeSuccess(position: Int,isLike:Boolean)
        /**
         * This is a dedicated callback with no arguments, besides the general onQzOptUserSuccess.
         */
        fun onDeleteFriendSuccess()
        /**
         * Gets back the same kind of parameter map that qzOptUser takes, so the View can read the
         * action's values from it.
         */
        fun onQzOptUserSuccess(params:Map<String, Any?>)
    }

    interface Presenter: IPresenter {
        fun getUserInfo(userId: String)
        fun loadUserMoment(userId:String,pageIndex:Int,isRefresh: Boolean)
        fun momentLike(position: Int,momentId:String,optType:Int)
        fun optUserAddFriend(userId:String,type:Int)
        fun deleteFriend(userId:String)
        fun optUserPosting(userId:String,type:Int)
        fun optUserComment(userId:String,type: Int)
    }

    interface Model: IBaseModel {
        fun getUserInfo(userId: String): Observable<HiResponse<UserInfoBean>>
        fun loadUserMoment(userId:String,pageIndex:Int): Observable<HiResponse<MutableList<MomentBean>>>
        fun momentLike(momentId:String,optType:Int): Observable<HiResponse<String>>
        /**
         * The Model has no other call for user actions. optUserAddFriend, deleteFriend,
         * optUserPosting and optUserComment must all be expressed as entries in this one parameter
         * map.
         */
        fun qzOptUser(params:Map<String, Any?>): Observable<HiResponse<String>>
    }
}
