/*
 * Drives the add-friend screen. applyAddFriend sends a friend application straight through the IM
 * SDK's friendship manager, while getUserInfo subscribes to the model's profile request. Both show
 * the view's loading indicator while they run and pass error codes to its warning toast. The SDK
 * path treats only result codes 0 and 30539 as success, and the Rx chain is bound to
 * lifecycleOwner through RxLife.
 */
package com.alteria.sq.friend.mvp.presenter

import android.content.Context

import com.alteria.sq.friend.bean.UserProfileBean
import com.alteria.sq.friend.mvp.contract.ApplyAddFriendAtContract
import com.alteria.sq.friend.mvp.model.RequestAddFriendAtModel
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.rxjava.rxlife.RxLife
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class ApplyAddFriendAtPresenter(
    context: Context,
    model: RequestAddFriendAtModel,
    view: ApplyAddFriendAtContract.View,
): BasePresenter<RequestAddFriendAtModel, ApplyAddFriendAtContract.View>(
    context,
    model,
    view
), ApplyAddFriendAtContract.Presenter{

    override fun applyAddFriend(
        userId: String,
        extDesc: String,
    ) {
        HiLog.i("申请添加好友    自己的UserID: ${SpUserMgr.getInstance().userId}   userId: $userId")
        // Loading is shown before the SDK call and hidden in both onSuccess and onError, so each
        // callback path has to keep its hideLoading.
        mView.showLoading()
        val application = V2TIMFriendAddApplication(userId)
        // Every application from this screen carries the fixed source "moment", and extDesc
        // becomes the application's wording.
        application.addSource = "moment"
        application.addWording = extDesc
        V2TIMManager.getFriendshipManager().addFriend(application, object : V2TIMValueCallback<V2TIMFriendOperationResult?>{

            override fun onSuccess(result: V2TIMFriendOperationResult?) {
                mView.hideLoading()
                // A null result ends with loading hidden but no view callback and no toast.
                result?.apply {
                    // 30539：好友申请已发出，等待对方确认
                    if (result.resultCode == 30539 || result.resultCode == 0) {
                        mView.onApplyAddFriendSuccess()
                    } else {
                        // Any other SDK result code is shown to the user together with its
                        // resultInfo text.
                        mView.showHttpWaringToast(result.resultCode, result.resultInfo)
                    }
                }
            }

            override fun onError(code: Int, desc: String) {
                mView.hideLoading()
                mView.showHttpWaringToast(code, desc)
            }
        })
    }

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
                    // A successful response with a null body is dropped without notice, and
                    // doFinally still hides the loading indicator.
                    result?.let {
                        mView.onGetUserInfo(result)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    // Exceptions such as network or parse failures use the base presenter's
                    // exception toast instead of a code toast.
                    showExceptionToast(throwable)
                }
            })
    }
}
