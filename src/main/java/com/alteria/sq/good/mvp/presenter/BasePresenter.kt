/*
 * Base presenter that holds a model, a view and a context, and tracks the current LifecycleOwner.
 * injectLifecycle stores the owner, and so does every lifecycle callback, which also logs the
 * event under the tag quavario. getLifecycleOwner returns the owner stored last.
 */
package com.alteria.sq.good.mvp.presenter

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.alteria.sq.good.R
import com.alteria.sq.good.mvp.model.IBaseModel
import com.alteria.sq.good.mvp.view.IBaseView

open class BasePresenter<M: IBaseModel, V: IBaseView>(context: Context, model: M, view: V) : IPresenter {

    /**
     * Because this is lateinit, calling getLifecycleOwner before injectLifecycle or any callback
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mLifecycleOwner: LifecycleOwner
    protected val mModel: M = model
    val mView: V = view
    private val mContext: Context = context

    override fun injectLifecycle(lifecycle: LifecycleOwner) {
        this.mLifecycleOwner = lifecycle
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return mLifecycleOwner
    }

    override fun getContext(): Context {
        return mContext
    }

    //获取字符串资源
    open fun getString(strRes: Int): String = getContext().getString(strRes)

    fun showExceptionToast(throwable: Throwable?) {
        // Errors are shown as HTTP warnings with the fixed code 1001; a throwable that is null or
        // has no message falls back to the comm_http_exception_msg string.
        mView.showHttpWaringToast(1001, throwable?.message
                ?: getContext().getString(R.string.comm_http_exception_msg))
    }

    override fun onStart(owner: LifecycleOwner) {
        mLifecycleOwner = owner
        Log.i("quavario", "LifecycleOwner =>   onStart ")
    }

    override fun onCreate(owner: LifecycleOwner) {
        mLifecycleOwner = owner
        Log.i("quavario", "LifecycleOwner =>   onCreate ")
    }

    override fun onResume(owner: LifecycleOwner) {
        mLifecycleOwner = owner
        Log.i("quavario", "LifecycleOwner =>   onResume ")
    }

    override fun onPause(owner: LifecycleOwner) {
        mLifecycleOwner = owner
        Log.i("quavario", "LifecycleOwner =>   onPause ")
    }

    override fun onStop(owner: LifecycleOwner) {
        mLifecycleOwner = owner
        Log.i("quavario", "LifecycleOwner =>   onStop ")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mLifecycleOwner = owner
        Log.i("quavario", "LifecycleOwner =>   onDestroy ")
    }
}
