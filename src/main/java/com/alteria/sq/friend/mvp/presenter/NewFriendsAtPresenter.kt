/*
 * Fetches the pending friend application list from the Tencent IM friendship manager and passes it
 * to the view. The transparent loading view is shown before the asynchronous request and hidden in
 * both callbacks, so the screen leaves the loading state however the request ends.
 */
package com.alteria.sq.friend.mvp.presenter

import android.content.Context
import com.alteria.sq.friend.mvp.contract.NewFriendsAtContract
import com.alteria.sq.friend.mvp.model.NewFriendsAtModel
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.utils.HiLog
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class NewFriendsAtPresenter(context: Context, model: NewFriendsAtModel, view: NewFriendsAtContract.View)
    : BasePresenter<NewFriendsAtModel, NewFriendsAtContract.View>(context, model, view), NewFriendsAtContract.Presenter {

    override fun loadFriendApplyList() {
        mView.showTransLoadingView()
        V2TIMManager.getFriendshipManager().getFriendApplicationList(object : V2TIMValueCallback<V2TIMFriendApplicationResult> {
            override fun onSuccess(t: V2TIMFriendApplicationResult?) {
                mView.hideTransLoadingView()
                mView.hideErrorView()
                // A null result still clears the loading and error views but gives the view
                // nothing, so whatever list it showed before stays.
                if (t != null) {
                    mView.onLoadFriendApplyList(t)
                    HiLog.i("好友申请     ${t.friendApplicationList.size}")
                }
            }

            override fun onError(code: Int, desc: String) {
                mView.hideTransLoadingView()
                mView.showErrorView()
                mView.showHttpWaringToast(code, desc)
            }
        })
    }
}
