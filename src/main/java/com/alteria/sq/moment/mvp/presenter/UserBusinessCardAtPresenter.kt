/*
 * Drives a user's business-card screen. getUserInfo loads the profile and then chains into page 1
 * of that user's moments. The loading indicator it shows is hidden only when the moment request
 * ends or when either request fails. The presenter also likes moments and removes the user from
 * the Tencent IM friend list. It changes three per-user permissions through one shared path: each
 * setter fills a single key, optUser adds toUserId, and the finished map is handed back to the
 * view on success. Network results arrive on the main thread, bound to lifecycleOwner through
 * RxLife.
 */
package com.alteria.sq.moment.mvp.presenter

import android.content.Context
import com.alteria.sq.eventbus.friend.FriendOptEvent
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentBean
import com.alteria.sq.moment.bean.UserInfoBean
import com.alteria.sq.moment.mvp.contract.UserBusinessCardAtContract
import com.alteria.sq.moment.mvp.model.UserBusinessCardAtModel
import com.alteria.sq.network.callback.OnHttpObserver
import com.rxjava.rxlife.RxLife
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class UserBusinessCardAtPresenter(
    context: Context,
    model: UserBusinessCardAtModel,
    view: UserBusinessCardAtContract.View
) : BasePresenter<UserBusinessCardAtModel, UserBusinessCardAtContract.View>(
    context, model, view
), UserBusinessCardAtContract.Presenter {
    /**
     * 获取用户信息
     */
    override fun getUserInfo(userId: String) {
        // Loading is shown here but not hidden on success, because the chained loadUserMoment
        // hides it in its doFinally.
        mModel.getUserInfo(userId)
            .doOnSubscribe { mView.showLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<UserInfoBean>() {
                override fun onSuccess(result: UserInfoBean?) {
                    // A null body skips the profile update but still loads page 1 with isRefresh
                    // false.
                    result?.let { mView.onGetUserInfo(it) }
                    loadUserMoment(userId, 1, false)
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.hideLoading()
                    mView.showErrorView()
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    mView.hideLoading()
                    mView.showErrorView()
                    showExceptionToast(throwable)
                }
            })
    }

    /**
     * 获取动态列表
     */
    override fun loadUserMoment(userId: String, pageIndex: Int, isRefresh: Boolean) {
        // doOnSubscribe does nothing, so later-page calls show no indicator. doFinally still hides
        // any indicator left from getUserInfo.
        mModel.loadUserMoment(userId, pageIndex)
            .doOnSubscribe { }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MutableList<MomentBean>>() {
                override fun onSuccess(result: MutableList<MomentBean>?) {
                    // A null list leaves the view's list untouched, yet the error view is still
                    // hidden.
                    result?.let { mView.onLoadMyMoment(it, isRefresh) }
                    mView.hideErrorView()
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.hideLoading()
                    mView.showErrorView()
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    mView.hideLoading()
                    mView.showErrorView()
                    showExceptionToast(throwable)
                }
            })
    }

    /**
     * 点赞
     */
    override fun momentLike(position: Int, momentId: String, optType: Int) {
        // No loading indicator is shown for likes, and position is only echoed back to the view.
        mModel.momentLike(momentId, optType)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    // The view receives true only when optType is 1, and false for any other
                    // value.
                    mView.onMomentLikeSuccess(position, optType == 1)
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    /**
     * 用户设置之  动态权限
     */
    override fun optUserPosting(userId: String, type: Int) {
        // Builds a one-key map that optUser completes. For example, type 0 for user "u1" sends
        // isMoment=0 and toUserId=u1.
        val map = HashMap<String, Any>()
        map["isMoment"] = type
        optUser(userId, map)
    }

    /**
     * 用户设置之  评论权限
     */
    override fun optUserComment(userId: String, type: Int) {
        val map = HashMap<String, Any>()
        // Same pattern with the isComment key.
        map["isComment"] = type
        optUser(userId, map)
    }

    /**
     * 用户设置之  加好友权限
     */
    override fun optUserAddFriend(userId: String, type: Int) {
        val map = HashMap<String, Any>()
        // Same pattern with the isAddFriends key.
        map["isAddFriends"] = type
        optUser(userId, map)
    }

    /**
     * 用户设置
     */
    private fun optUser(userId: String, params: MutableMap<String, Any>) {
        // This mutates the caller's map, so the map given to onQzOptUserSuccess holds toUserId
        // alongside the changed setting key.
        params["toUserId"] = userId
        mModel.qzOptUser(params)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    // The view receives the same map that was sent, not data from the response.
                    mView.onQzOptUserSuccess(params)
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    /**
     * 删除好友
     */
    override fun deleteFriend(userId: String) {
        // A one-element list is sent, so a single result entry is expected back.
        V2TIMManager.getFriendshipManager().deleteFromFriendList(
            arrayListOf(userId),
            2,
            object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                override fun onSuccess(result: List<V2TIMFriendOperationResult>) {
                    // The first entry is read only for the log line written after the view
                    // updates.
                    val operationResult = result[0]
                    //通知页面刷新
                    EventBus.getDefault().post(FriendOptEvent(userId, 2))
                    // Success is reported whenever the SDK calls onSuccess, whatever resultCode
                    // the entry holds.
                    mView.showSuccessToast(getString(R.string.moment_delete_success))
                    mView.onDeleteFriendSuccess()
                    HiLog.i(
                        "单聊设置    删除好友  resultCode:  ${operationResult.resultCode}   resultInfo:  ${operationResult.resultInfo}"
                    )
                }

                override fun onError(code: Int, desc: String) {
                    // IM errors reuse the HTTP warning toast with the SDK code and description. No
                    // loading indicator was shown, so none is hidden.
                    mView.showHttpWaringToast(code, desc)
                }
            })
    }
}
