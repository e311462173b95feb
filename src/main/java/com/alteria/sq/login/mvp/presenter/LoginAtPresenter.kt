/*
 * Runs the login flows and hands results from one step to the next. A login starts either from a
 * phone-verification token (verifyMobile) or from WeChat authorization, which is turned into a
 * third-party login request (thirdLogin). Both produce a LoginInfoBean whose apiToken is set as
 * the HTTP user token. getUserInfo then saves the profile through SpUserMgr and calls loginTim.
 * The IM login in loginTim is the last step: only when it succeeds are userId, token and userSig
 * saved and the main screen opened. The loading indicator stays up across these chained calls and
 * is hidden on the first failure or at the end.
 */
package com.alteria.sq.login.mvp.presenter

import android.app.Activity
import android.content.Context

import com.alteria.sq.user.bean.CommunityBean
import com.alteria.sq.good.bean.LoginInfoBean
import com.alteria.sq.good.bean.UserInfoBean
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.im.interfaces.IMLoginCallback
import com.alteria.sq.im.tim.TimManager
import com.alteria.sq.login.R
import com.alteria.sq.login.mvp.contract.LoginAtContract
import com.alteria.sq.login.mvp.model.LoginAtModel
import com.alteria.sq.network.HttpManager
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.umeng.UmManager
import com.alteria.sq.umeng.callback.UMAuthCallback
import com.rxjava.rxlife.RxLife
import com.umeng.socialize.bean.SHARE_MEDIA

import java.util.HashMap

/**
 * The model supplies the request streams, and the view shows loading, toasts and navigation;
 * mModel, mView, context and lifecycleOwner come from BasePresenter.
 */
class LoginAtPresenter constructor(context: Context,
                                   model: LoginAtModel,
                                   view: LoginAtContract.View)
    : BasePresenter<LoginAtModel, LoginAtContract.View>(context, model, view), LoginAtContract.Presenter {

    override fun verifyMobile(authToken: String) {
        // The binding-loading text appears when the request is subscribed; RxLife.toMain delivers
        // callbacks on the main thread, bound to lifecycleOwner.
        mModel.verifyMobile(authToken)
            .doOnSubscribe { mView.showLoadingRes(R.string.login_loading_binding) }
            .doFinally {}
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<LoginInfoBean>() {
                override fun onSuccess(result: LoginInfoBean?) {
                    // A null result ends the chain here with no further call. Otherwise the token
                    // is set before getUserInfo, so the next request is made after the header
                    // token is set.
                    result?.run {
                        //设置Http 请求头token
                        HttpManager.getInstance().setUserHttpToken(apiToken)
                        getUserInfo(this)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.hideLoading()
                    // Code 1014 goes to onPhoneNumberAuthError. Every other failure code is shown
                    // as a toast with its message.
                    if (code == 1014) {
                        mView.onPhoneNumberAuthError()
                    } else {
                        mView.showHttpWaringToast(code, msg)
                    }
                }

                override fun onException(throwable: Throwable) {
                    mView.hideLoading()
                    showExceptionToast(throwable)
                }

            })
    }


    override fun weChatAuth(activity: Activity) {
        UmManager.getInstance().authPlatformInfo(activity, object : UMAuthCallback() {
            // Loading is shown here rather than on subscribe in thirdLogin. Only keys present in
            // the authorization data are copied, and some are renamed for the request: openid to
            // openId, name to nickName, iconurl to avatar.
            override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
                mView.showLoadingRes(R.string.login_loading_login)
                val map = HashMap<String, Any>()
                HiLog.d("微信授权信息： $data")
                HiLog.d("")
                data["openid"]?.let {
                    map["openId"] = it
                }
                data["accessToken"]?.let {
                    map["accessToken"] = it
                }
                data["unionid"]?.let {
                    map["unionid"] = it
                }
                data["gender"]?.let { sex ->
                    var gender = 0
                    // Gender text is mapped to a number: "男" becomes 1, "女" becomes 2, and any
                    // other value stays 0. A missing gender key adds no entry at all.
                    when(sex){
                        "男"-> gender = 1
                        "女"-> gender = 2
                    }
                    map["gender"] = gender
                }
                data["name"]?.let {
                    map["nickName"] = it
                }
                data["iconurl"]?.let {
                    map["avatar"] = it
                }

                thirdLogin(map)
            }

            override fun onCancel(shareMedia: SHARE_MEDIA, i: Int) {
                mView.showInfoToast(context.getString(R.string.login_wxAuth_cancel))
            }

            override fun onError(shareMedia: SHARE_MEDIA, i: Int, throwable: Throwable) {
                mView.showErrorToast(context.getString(R.string.login_wxAuth_error))
            }
        })
    }

    /**
     * Takes the same success path as verifyMobile, setting the token and then calling getUserInfo.
     * Unlike verifyMobile, it has no special failure code.
     */
    private fun thirdLogin(params: Map<String, Any>) {
        mModel.thirdLogin(params)
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<LoginInfoBean>() {
                override fun onSuccess(result: LoginInfoBean?) {
                    result?.run {
                        //设置Http 请求头token
                        HttpManager.getInstance().setUserHttpToken(apiToken)
                        getUserInfo(this)
                    }
                }

                override fun onException(throwable: Throwable) {
                    mView.hideLoading()
                    showExceptionToast(throwable)
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.hideLoading()
                    mView.showHttpWaringToast(code, msg)
                }

            })
    }

    override fun getUserInfo(loginInfo: LoginInfoBean) {
        mModel.getUserInfo().to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<UserInfoBean>() {
                override fun onSuccess(result: UserInfoBean?) {
                    // All profile fields are saved before the IM login starts. The isBindingMobile
                    // value passed on is read from the fetched user, not from a caller.
                    result?.run user@{
                        SpUserMgr.getInstance().run {
                            saveQzUserId(communityAdmin)
                            saveNickname(username)
                            saveAvatarUrl(avatar)
                            // this@user: SpUserMgr has properties of the same names.
                            saveAge(this@user.age)
                            saveGender(this@user.gender)
                            saveMobile(this@user.mobile)
                            saveUserRole(this@user.userRole)
                            saveIdentity(this@user.identity)
                            saveCommunityId(this@user.communityId)
                            saveCommunityName(this@user.communityName)
                        }
                        loginTim(loginInfo, isBindingMobile)
                    }
                }

                override fun onException(throwable: Throwable) {
                    mView.hideLoading()
                    showExceptionToast(throwable)
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.hideLoading()
                    mView.showHttpWaringToast(code, msg)
                }
            })
    }

    override fun loadCommunityList(loginInfo: LoginInfoBean, isBingingMobile: Boolean) {
        mModel.loadCommunityList()
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<List<CommunityBean>>() {
                // The error view is hidden on success. The first community with isThisCommunity ==
                // 1 has its id and name saved, and the loop stops there. If the list is null,
                // empty or has no match, the saved community is left as is, and loginTim still
                // runs in every success case.
                override fun onSuccess(result: List<CommunityBean>?) {
                    mView.hideErrorView()
                    result?.run {
                        if (isNotEmpty()) {
                            for (item in this) {
                                if (item.isThisCommunity == 1) {
                                    SpUserMgr.getInstance().run {
                                        saveCommunityId(item.communityId)
                                        saveCommunityName(item.communityName)
                                    }
                                    break
                                }
                            }
                        }
                    }
                    loginTim(loginInfo, isBingingMobile)
                }

                override fun onException(throwable: Throwable) {
                    mView.hideLoading()
                    showExceptionToast(throwable)
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.hideLoading()
                    mView.showHttpWaringToast(code, msg)
                }
            })
    }

    override fun loginTim(loginInfo: LoginInfoBean, isBingingMobile: Boolean) {
        // userId, apiToken and userSig are saved only after the IM login succeeds. If the IM login
        // fails, these three values are not written, and the view stays on the login screen with a
        // warning.
        TimManager.getInstance().loginIm(loginInfo.userId, loginInfo.userSig, object : IMLoginCallback() {
            override fun onSuccess() {
                SpUserMgr.getInstance().run {
                    saveUserId(loginInfo.userId)
                    saveToken(loginInfo.apiToken)
                    saveUserSig(loginInfo.userSig)
                }
                mView.hideLoading()
                mView.toMain()
            }

            override fun onError(code: Int, desc: String?) {
                mView.hideLoading()
                // The warning message is built from the SDK's desc and code, so desc may be null
                // in the text.
                mView.showHttpWaringToast(code, context.getString(R.string.login_im_login_error, desc, code))
            }
        })
    }
}
