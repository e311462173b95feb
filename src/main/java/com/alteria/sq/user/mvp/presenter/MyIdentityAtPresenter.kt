/*
 * Loads the user's identity details and saves one profile field at a time (gender, age or
 * identity). Each request shows the loading indicator when subscribed and hides it when the stream
 * ends or is disposed. Results reach the view on the main thread through RxLife bound to
 * lifecycleOwner. The three update methods each build a one-entry map and share saveUserProfile,
 * which hands that same map back to the view on success so it can tell which field changed.
 */
package com.alteria.sq.user.mvp.presenter

import android.content.Context

import com.alteria.sq.good.mvp.presenter.BasePresenter
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.bean.MyIdentityBean
import com.alteria.sq.user.mvp.contract.MyIdentityAtContract
import com.alteria.sq.user.mvp.model.MyIdentityAtModel
import com.rxjava.rxlife.RxLife

/**
 * Describe: 身份选择
 */
class MyIdentityAtPresenter(
    context: Context,
    model: MyIdentityAtModel,
    view: MyIdentityAtContract.View
) : BasePresenter<MyIdentityAtModel, MyIdentityAtContract.View>(context, model, view), MyIdentityAtContract.Presenter{
    /**
     * A null result causes no view call, so the error view stays as it was. A failed response
     * shows the error view plus a warning toast, while an error only shows the exception toast.
     */
    override fun getMyIdentity() {
        //获取我的身份信息
        mModel.getMyIdentity()
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<MyIdentityBean?>(){
                override fun onSuccess(result: MyIdentityBean?) {
                    result?.let {
                        mView.hideErrorView()
                        mView.onGetMyIdentity(it)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showErrorView()
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }

            })
    }

    /**
     * For example, updateGender(1) sends a map holding userGender = 1, and after the save the view
     * receives that same map.
     */
    fun updateGender(gender: Int) {
        // 修改用户性别

        val param: HashMap<String, Any> = HashMap()
        param["userGender"] = gender

        saveUserProfile(param)
    }

    fun updateAge(age: Int) {
        // 修改用户年龄

        val param: HashMap<String, Any> = HashMap()
        param["userAge"] = age

        saveUserProfile(param)
    }

    fun updateIdentity(type: Int) {
        // 修改用户身份

        val param: HashMap<String, Any> = HashMap()
        param["identity"] = type

        saveUserProfile(param)
    }

    /**
     * The response string is ignored. Failures only show a toast and do not switch to the error
     * view.
     */
    private fun saveUserProfile(param: HashMap<String, Any>) {
        mModel.saveUserProfile(param)
            .doOnSubscribe { mView.showLoading() }
            .doFinally { mView.hideLoading() }
            .to(RxLife.toMain(lifecycleOwner))
            .subscribe(object : OnHttpObserver<String?>(){
                override fun onSuccess(result: String?) {
                    mView.onSaveUserProfileSuccess(param)
                }

                override fun onFailed(code: Int, msg: String) {
                    mView.showHttpWaringToast(code, msg)
                }

                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }

            })
    }
}
