/*
 * Builds the menu entries for this view and drives avatar changes. The list methods keep no state:
 * each call builds a new list from the isQz flag. An avatar change runs uploadAvatar, then the
 * QnUploadMgr upload, then updateUserProfile, then the view callback. Loading is shown at the
 * start and hidden by whichever branch ends that chain. updateUserTimAvatar separately pushes an
 * avatar URL to the IM SDK's own profile.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context

import com.alteria.sq.good.bean.UpdateUserProfileBean
import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.good.qn.QnUploadMgr
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.network.callback.OnQnUploadListener
import com.alteria.sq.user.R
import com.alteria.sq.user.bean.MineFunctionBean
import com.alteria.sq.user.mvp.contract.MineFgContract
import com.alteria.sq.user.mvp.model.MineFgModel
import com.rxjava.rxlife.RxLife
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo

import java.util.ArrayList
import java.util.HashMap

class MineFgPresenter(context: Context, model: MineFgModel, view: MineFgContract.View) : BasePresenter<MineFgModel, MineFgContract.View>(context, model, view), MineFgContract.Presenter {

    /**
     * Returns four entries (codes 1 to 4, the third constructor argument) when isQz is true, and
     * three (22, 23, 27) otherwise.
     */
    override fun getTopFunctionList(isQz: Boolean): List<MineFunctionBean> {
        val list = ArrayList<MineFunctionBean>()
        if (isQz) {
            list.add(MineFunctionBean(R.mipmap.user_ic_community_moment, R.string.user_community_moment, 1))
            list.add(MineFunctionBean(R.mipmap.user_ic_order_manager, R.string.user_order_manager, 2))
            list.add(MineFunctionBean(R.mipmap.user_ic_community_member, R.string.user_community_member, 3))
            list.add(MineFunctionBean(R.mipmap.user_ic_order_use, R.string.user_order_use, 4))
        } else {
            list.add(MineFunctionBean(R.mipmap.user_ic_my_moment, R.string.user_my_moment, 22))
            list.add(MineFunctionBean(R.mipmap.user_ic_my_identity, R.string.user_my_identity, 23))
            list.add(MineFunctionBean(R.mipmap.user_ic_my_community, R.string.user_my_community, 27))
        }
        return list
    }

    /**
     * For isQz true the codes are 22, 23, 24, 30, 25, 26, 27, 29, 28 (nine entries); for false
     * they are 31, 24, 25, 26, 29, 28 (six). In neither mode does a code here repeat one from
     * getTopFunctionList, because 22, 23 and 27 go to the top list when isQz is false.
     */
    override fun getFunctionList(isQz: Boolean): List<MineFunctionBean> {
        val list = ArrayList<MineFunctionBean>()
        if (isQz) {
            list.add(MineFunctionBean(R.mipmap.user_ic_my_moment, R.string.user_my_moment, 22))
            list.add(MineFunctionBean(R.mipmap.user_ic_my_identity, R.string.user_my_identity, 23))
        }
        if (isQz) {
            list.add(MineFunctionBean(R.mipmap.user_ic_jf, R.string.user_my_jf, 24))
            list.add(MineFunctionBean(R.mipmap.user_ic_income, R.string.user_my_income, 30))
        } else {
            list.add(MineFunctionBean(R.mipmap.user_ic_my_order, R.string.user_my_order, 31))
            list.add(MineFunctionBean(R.mipmap.user_ic_jf, R.string.user_my_jf, 24))
        }
        list.add(MineFunctionBean(R.mipmap.user_ic_account_seruity, R.string.user_account_security, 25))
        list.add(MineFunctionBean(R.mipmap.user_ic_sw_hz, R.string.user_sw_hz, 26))
        if (isQz) {
            list.add(MineFunctionBean(R.mipmap.user_ic_my_community, R.string.user_my_community, 27))
        }
        // Code 29 is added before 28, so the list is in insertion order, not code order.
        list.add(MineFunctionBean(R.mipmap.user_ic_feedback, R.string.user_feedback, 29))
        list.add(MineFunctionBean(R.mipmap.user_ic_about_us, R.string.user_about_us, 28))
        return list
    }

    /**
     * The success path hides loading only after the profile request ends, through doFinally in
     * updateUserProfile. The error path hides it here because no request follows.
     */
    fun uploadAvatar(path: String) {
        mView.showLoading()
        QnUploadMgr.getInstance().upload(context, path, "avatar", object : OnQnUploadListener {
            override fun onUploadQnSuccess(keyStr: String?) {
                val map = HashMap<String, Any>()
                // A null key becomes an empty string, so the profile update is still sent with an
                // empty userAvatar.
                map["userAvatar"] = keyStr ?: ""
                updateUserProfile(map, path)
            }

            override fun onUploadError(code: Int, msg: String?) {
                mView.hideLoading()
                mView.showHttpWaringToast(code, msg ?: "")
            }
        })
    }

    /**
     * RxLife.toMain ties the subscription to lifecycleOwner and delivers results on the main
     * thread. On success the view gets the same params map plus the server's userAvatar, which is
     * null when the response body is null.
     */
    private fun updateUserProfile(params: Map<String, Any>, avatarPath: String?) {
        mModel.updateUserProfile(params).doOnSubscribe { }
                .doFinally { mView.hideLoading() }
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(object : OnHttpObserver<UpdateUserProfileBean?>() {
                    override fun onSuccess(result: UpdateUserProfileBean?) {
                        mView.onUpdateUserProfileSuccess(params, result?.userAvatar)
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
     * Builds a profile object with only faceUrl set and passes it to the IM SDK's setSelfInfo;
     * success is only logged.
     */
    fun updateUserTimAvatar(avatarUrl: String) {
        val info = V2TIMUserFullInfo();
        info.faceUrl = avatarUrl;
        V2TIMManager.getInstance().setSelfInfo(info, object : V2TIMCallback {
            override fun onSuccess() {
                HiLog.d("腾讯IM   修改自己的信息 =>    onSuccess");
            }

            override fun onError(code: Int, desc: String) {}
        })
    }
}
