/*
 * Drives phone-number login for its view: it requests an SMS code, then runs a chain of steps.
 * mobileLogin's result sets the HTTP token, getUserInfo stores the profile, and loginTim signs
 * into the IM service before the view moves to the main screen. The LoginInfoBean from the first
 * step is handed down through each later step, and its credentials are saved to SpUserMgr only
 * after the IM login succeeds. Loading is shown when mobileLogin subscribes and is hidden by
 * whichever later step ends the chain. Each request is bound to lifecycleOwner through RxLife.
 */
package com.alteria.sq.login.mvp.presenter

import android.content.Context
import com.alteria.sq.good.bean.LoginInfoBean
import com.alteria.sq.good.bean.UserInfoBean
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.im.interfaces.IMLoginCallback
import com.alteria.sq.im.tim.TimManager
import com.alteria.sq.login.R
import com.alteria.sq.login.mvp.contract.PhoneNumberLoginAtContract
import com.alteria.sq.login.mvp.model.PhoneNumberLoginAtModel
import com.alteria.sq.network.HttpManager
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.rxjava.rxlife.RxLife

/**
 * Sits between PhoneNumberLoginAtModel and the contract's View; mModel, mView, context and
 * lifecycleOwner are not declared here and come from BasePresenter.
 */
class PhoneNumberLoginAtPresenter(
    context: Context,
    model: PhoneNumberLoginAtModel,
    view: PhoneNumberLoginAtContract.View
) : BasePresenter<PhoneNumberLoginAtModel, PhoneNumberLoginAtContract.View>(context, model, view),
    PhoneNumberLoginAtContract.Presenter {
    //获取验证码
    override fun getSmsCode(mobile: String) {
        mModel.getSmsCode(mobile)
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
                mView.hideLoading()
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String>() {
                override fun onSuccess(result: String?) {
                    // false marks a plain success; only the failure branch passes true.
                    mView.onGetSmsCodeSuccess(false)
                }

                override fun onFailed(code: Int, msg: String) {
                    // Code 1015 goes to the success callback with true instead of a warning toast,
                    // leaving the view to decide how to handle it.
                    if (code == 1015) {
                        //返回码1015时以参数true回调
                        mView.onGetSmsCodeSuccess(true)
                    } else {
                        mView.showHttpWaringToast(code, msg)
                    }
                }

                override fun onException(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }

    //手机号码登录
    override fun mobileLogin(mobile: String, smsCode: String) {
        mModel.mobileLogin(mobile, smsCode)
            .doOnSubscribe {
                mView.showLoading()
            }
            .doFinally {
            }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<LoginInfoBean>() {
                override fun onSuccess(result: LoginInfoBean?) {
                    if (result != null) {
                        //更新http请求token
                        HttpManager.instance.setUserHttpToken(result.apiToken)
                        //获取个人信息
                        getUserInfo(result)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.hideLoading()
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    mView.hideLoading()
                    showExceptionToast(throwable)
                }
            }
            )
    }

    override fun getUserInfo(loginInfo: LoginInfoBean) {
        // No doOnSubscribe here, because the loading indicator is still showing from mobileLogin.
        mModel.getUserInfo()
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<UserInfoBean>() {
                override fun onSuccess(result: UserInfoBean?) {
                    if (result != null) {
                        //保存用户信息
                        with(SpUserMgr.instance) {
                            saveQzUserId(result.communityAdmin)
                            saveNickname(result.username)
                            saveAvatarUrl(result.avatar)
                            saveAge(result.age)
                            saveGender(result.gender)

                            saveMobile(result.mobile)
                            saveUserRole(result.userRole)
                            saveIdentity(result.identity)
                            saveCommunityId(result.communityId)
                            saveCommunityName(result.communityName)
                        }
                        // Passes the original login response along, since loginTim needs its
                        // userId, userSig and apiToken.
                        loginTim(loginInfo, result.isBindingMobile)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.hideLoading()
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onException(throwable: Throwable) {
                    mView.hideLoading()
                    showExceptionToast(throwable)
                }
            })
    }

    override fun loginTim(loginInfo: LoginInfoBean, isBingingMobile: Boolean) {
        // userId and userSig come from the mobileLogin response, not from the profile.
        TimManager.instance.loginIm(loginInfo.userId, loginInfo.userSig, object : IMLoginCallback() {
            override fun onSuccess() {
                // These three values are stored only on IM success, so after an IM error they stay
                // unsaved even though the HTTP token was already set.
                SpUserMgr.instance.saveUserId(loginInfo.userId)
                SpUserMgr.instance.saveToken(loginInfo.apiToken)
                SpUserMgr.instance.saveUserSig(loginInfo.userSig)
                mView.hideLoading()
                mView.toMain()
            }

            override fun onError(code: Int, desc: String?) {
                mView.hideLoading()
                mView.showHttpWaringToast(
                    code,
                    context.getString(R.string.login_im_login_error, desc, code)
                )
            }
        })
    }
}
