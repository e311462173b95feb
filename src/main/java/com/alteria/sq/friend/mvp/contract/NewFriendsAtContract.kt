/*
 * Defines the roles for the list of incoming friend applications. The presenter's single load call
 * answers through the view's result callback or its error callback.
 */
package com.alteria.sq.friend.mvp.contract

import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult

interface NewFriendsAtContract {

    interface View: IBaseView{

        /**
         * result is never null. Failures arrive separately through onLoadFriendApplyListError.
         */
        fun onLoadFriendApplyList(result: V2TIMFriendApplicationResult)

        fun onLoadFriendApplyListError()
    }


    interface Presenter: IPresenter{
        //获取好友申请列表
        fun loadFriendApplyList()
    }


    /**
     * Declares no request methods of its own.
     */
    interface Model: IBaseModel{

    }
}
