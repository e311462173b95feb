/*
 * Groups the view, presenter and model roles for requesting to add a friend. Presenter methods
 * take a user ID and return nothing. Model methods return Rx observables of the server's
 * HiResponse wrapper. Results come back through the two view callbacks.
 */
package com.alteria.sq.friend.mvp.contract

import com.alteria.sq.friend.bean.UserProfileBean
import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse

import io.reactivex.rxjava3.core.Observable

interface ApplyAddFriendAtContract {

    interface View: IBaseView{

        /**
         * 申请添加好友成功
         */
        fun onApplyAddFriendSuccess()

        /**
         * 获取用户资料
         *userProfile 用户资料信息对象
         */
        fun onGetUserInfo(userProfile: UserProfileBean)
    }


    interface Presenter: IPresenter{
        /**
         * Reports its outcome asynchronously through View.onApplyAddFriendSuccess, not through a
         * return value.
         */
        fun applyAddFriend(userId: String, extDesc: String)
        fun getUserInfo(userId: String)
    }


    interface Model: IBaseModel{
        fun applyAddFriend(
            userId: String,
            extDesc: String,
        ): Observable<HiResponse<String>>

        fun getUserInfo(userId: String): Observable<HiResponse<UserProfileBean>>
    }
}
