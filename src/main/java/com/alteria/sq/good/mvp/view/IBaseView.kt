/*
 * Contract a screen implements so presenters can drive loading indicators, toasts, error and empty
 * layouts, and navigation between activities.
 */
package com.alteria.sq.good.mvp.view

import android.app.Activity
import android.os.Bundle
import android.view.View

interface IBaseView {

    /**
     * Loading messages default to null, so callers can leave them out; the Res variant takes a
     * string resource id instead.
     */
    fun showLoading(loadingMsg: String? = null)

    fun showLoadingRes(loadingMsgRes: Int? = null)

    fun hideLoading()

    //显示错误
    fun showErrorToast(msg: String)

    //显示信息
    fun showInfoToast(msg: String)

    //显示警告
    fun showWaringToast(msg: String)

    //显示成功
    fun showSuccessToast(msg: String)

    //显示网络请求警告
    fun showHttpWaringToast(code: Int, msg: String)

    //显示错误
    fun showErrorView(errorMsg: String? = null)

    //隐藏错误
    fun hideErrorView()

    //显示空布局
    fun showEmptyView(icon: Int? = null, emptyTitle: String? = null)

    //隐藏空布局
    fun hideEmptyView()

    //获取空布局
    fun getEmptyView(icon: Int? = null, emptyTitle: String? = null): View

    //获取空布局
    fun getEmptyView(emptyTitle: String? = null): View

    fun showTransLoadingView()

    fun hideTransLoadingView()

    /**
     * 获取上下文
     */
    fun getMyContext(): Activity

    /**
     * The navigation overloads differ in whether a Bundle is passed; the ForResult variant adds a
     * request code for matching the returned result.
     */
    fun jumpTo(cls: Class<*>)

    fun jumpTo(cls: Class<*>, bundle: Bundle)

    fun jumpToForResult(cls: Class<*>, requestCode: Int, bundle: Bundle)

    //关闭自己
    fun finishActivity()

    //异常
    fun showExceptionToast(throwable: Throwable?)
}
