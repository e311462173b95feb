/*
 * Drives the friend verification screen. getUserInfo loads a user's profile through the model,
 * acceptAddFriend accepts a V2TIMFriendApplication through the IM SDK, and checkFriend queries the
 * friendship state. A successful accept first posts a FriendOptEvent on the default EventBus and
 * then calls checkFriend, so the view receives the refreshed state via onCheckFriend. Profile
 * loading shows the view's loading indicator and is bound to lifecycleOwner by RxLife.
 */
package com.alteria.sq.friend.mvp.presenter

import android.content.Context

import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.friend.bean.UserProfileBean
import com.alteria.sq.friend.mvp.contract.FriendVerifyAtContract
import com.alteria.sq.friend.mvp.model.FriendVerifyAtModel
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

import org.greenrobot.eventbus.EventBus

class FriendVerifyAtPresenter(
    context: Context,
    model: FriendVerifyAtModel,
    view: FriendVerifyAtContract.View,
): BasePresenter<FriendVerifyAtModel, FriendVerifyAtContract.View>(
    context,
    model,
    view
), FriendVerifyAtContract.Presenter{


    override fun getUserInfo(userId: String) {
        mModel.getUserInfo(userId)
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
                mView.hideLoading()
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<UserProfileBean>(){
                override fun onSuccess(result: UserProfileBean?) {
                    result?.let {
                        mView.onGetUserInfo(result)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    override fun acceptAddFriend(application: V2TIMFriendApplication) {
        // 同意添加好友，1：同意并添加为双向好友

        V2TIMManager.getFriendshipManager().acceptFriendApplication(application, 1, object : V2TIMValueCallback<V2TIMFriendOperationResult?> {
            override fun onSuccess(result: V2TIMFriendOperationResult?) {
                result?.apply {
                    // Only resultCode 0 counts as accepted; any other code, or a null result,
                    // leaves the screen unchanged and shows no toast.
                    if (this.resultCode == 0) {
                        // The event is posted before the check, so listeners hear of the accept
                        // even if checkFriend later fails.
                        EventBus.getDefault().post(FriendOptEvent(this.userID, 1))
                        checkFriend(this.userID)
                    }
                }
            }

            override fun onError(code: Int, desc: String) {
                mView.showHttpWaringToast(code, desc)
            }
        })
    }

    override fun checkFriend(userId: String) {
        // 检测是否是好友，2：双向检查
        V2TIMManager.getFriendshipManager().checkFriend(arrayListOf(userId), 2, object : V2TIMValueCallback<MutableList<V2TIMFriendCheckResult>?>{
            override fun onSuccess(result: MutableList<V2TIMFriendCheckResult>?) {
                // A null or empty list gives no callback. Only the first entry is read because
                // exactly one ID was sent.
                if (null != result && result.isNotEmpty()) {
                    // 3：互为好友
                    val isFriend = result[0].resultType == 3
                    mView.onCheckFriend(isFriend)
                }
            }

            // Errors produce neither a view callback nor a toast.
            override fun onError(code: Int, desc: String?) {
            }
        })
    }

}
