/*
 * Loads the whole friend list straight from the IM SDK's friendship manager, with no model
 * involved. On success the view gets a new ArrayList copy of the SDK's list. On failure it gets
 * the error signal, followed by a warning toast carrying the SDK code.
 */
package com.alteria.sq.friend.mvp.presenter

import android.content.Context

import com.alteria.sq.friend.mvp.contract.FriendListAtContract
import com.alteria.sq.friend.mvp.model.FriendsAtModel
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.utils.HiLog
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class FriendListAtPresenter (
    context: Context,
    model: FriendsAtModel,
    view: FriendListAtContract.View,
) : BasePresenter<FriendsAtModel, FriendListAtContract.View>(context, model, view),
    FriendListAtContract.Presenter{

    /**
     * 拉取好友列表
     * 此处是拉取全部的好友列表
     */
    override fun loadFriendList() {
        //获取好友列表
        V2TIMManager.getFriendshipManager().getFriendList(object : V2TIMValueCallback<MutableList<V2TIMFriendInfo>> {
            override fun onSuccess(result: MutableList<V2TIMFriendInfo>?) {
                HiLog.i("加载好友列表    ${result?.size}")
                // A null result is only logged, with the size printed as null, and the view
                // receives neither callback.
                result?.apply {
                    //好友列表加载成功回调
                    mView.onLoadFriendListSuccess(ArrayList(result))
                }
            }

            override fun onError(code: Int, desc: String) {
                mView.loadFriendListError()
                mView.showHttpWaringToast(code, desc)
            }
        })
    }
}
