/*
 * Defines the roles for a screen that shows another user's profile and lets the current user
 * accept that user's friend application. The presenter fetches the profile through the model, and
 * both profile data and friendship state reach the view through its callbacks.
 */
package com.alteria.sq.friend.mvp.contract

import com.alteria.sq.friend.bean.UserProfileBean
import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.network.rxHttp.response.HiResponse
import com.tencent.imsdk.v2.V2TIMFriendApplication

import io.reactivex.rxjava3.core.Observable

/**
 * 用户资料详情 验证的接口协议
 */
interface FriendVerifyAtContract {

    interface View: IBaseView{
        /**
         * 获取用户资料
         *userProfile 用户资料信息对象
         */
        fun onGetUserInfo(userProfile: UserProfileBean)

        /**
         * 查询是否已经是好友
         */
        fun onCheckFriend(isFriend: Boolean)
    }


    interface Presenter: IPresenter{

        fun getUserInfo(userId: String)

        fun acceptAddFriend(application: V2TIMFriendApplication)

        /**
         * Answers through View.onCheckFriend.
         */
        fun checkFriend(userId: String)
    }


    interface Model: IBaseModel{

        fun getUserInfo(userId: String): Observable<HiResponse<UserProfileBean>>
    }
}
