package com.alteria.sq.friend.mvp.contract

import com.alteria.sq.good.mvp.presenter.IPresenter
import com.alteria.sq.good.mvp.view.IBaseView
import com.tencent.imsdk.v2.V2TIMFriendInfo

interface FriendListAtContract {

    interface View : IBaseView {

        /**
         * Entries are non-null. The presenter passes a fresh copy of the SDK list.
         */
        fun onLoadFriendListSuccess(list: MutableList<V2TIMFriendInfo>)
        fun loadFriendListError()
    }

    interface Presenter : IPresenter {
        fun loadFriendList()

    }

    interface Model
}
