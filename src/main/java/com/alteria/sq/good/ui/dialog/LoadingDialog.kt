/*
 * Wraps a lazily built Dialog that shows a loading hint, holding the Context through a
 * WeakReference. show creates the dialog on first use and reuses it later. It always starts the
 * dialog as non-cancelable and posts a delayed message that then lets the user cancel it. dismiss
 * hides the dialog but keeps it, while cancel drops it so the next show builds a new one; show,
 * dismiss and cancel all clear a pending message first. The hint is kept in mHintMsg, so text set
 * before the dialog exists is applied when it is built.
 */
package com.alteria.sq.good.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alteria.sq.good.R
import java.lang.ref.WeakReference

/**
 * @Package com.alteria.sq.good.ui.dialog
 * @Describe 加载对话框
 */
class LoadingDialog constructor(val context: Context, private val themId: Int) {
    constructor(context: Context): this(context, R.style.LoadingDialog)

    companion object {
        //取消加载框等待
        const val CANCEL_WHAT = 10012
    }

    private val mContext = WeakReference(context)
    private var mLoadingDialog: Dialog? = null
    /**
     * Default hint is the loading string formatted into the loading_x template.
     */
    private var mHintMsg: String = context.getString(R.string.loading_x, context.getString(R.string.loading))
    private var mTvLoadingHint: AppCompatTextView? = null

    //超时后允许取消加载框
    private val handle = Handler {
        mLoadingDialog?.setCancelable(true)
        false
    }

    private fun contentView(): View {
        // Throws once the weak reference has been cleared.
        if (isContextNotExist()) throw NullPointerException("Context is null...")
        return LayoutInflater.from(mContext.get()!!).inflate(R.layout.comm_dialog_loading, null)
    }


    private fun createDialog(): Dialog{
        // Stored in mLoadingDialog so show, dismiss and cancel all act on this instance.
        mLoadingDialog = Dialog(mContext.get()!!, this.themId)
        val contentView = contentView()
        mTvLoadingHint = contentView.findViewById(R.id.tvLoadingText)
        mTvLoadingHint?.text = mHintMsg
        mLoadingDialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(contentView)
        }
        return mLoadingDialog!!
    }

    fun dismiss() {
        handle.removeMessages(CANCEL_WHAT)
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }

    }

    fun show() {
        // Removing the old message restarts the timer on each show, so repeated calls keep the
        // dialog non-cancelable for a fresh 30 seconds.
        handle.removeMessages(CANCEL_WHAT)
        if (mLoadingDialog != null) {
            // Reapplies the stored hint in case it changed while the dialog was hidden.
            mTvLoadingHint?.text = mHintMsg
            mLoadingDialog?.apply {
                setCancelable(false)
                if (!isShowing) show()
            }
        } else {
            createDialog().show()
        }
        //30秒后允许取消
        handle.sendEmptyMessageDelayed(CANCEL_WHAT, 30000)
    }


    fun isShow(): Boolean {
        return mLoadingDialog?.isShowing ?: false
    }

    fun cancel() {
        handle.removeMessages(CANCEL_WHAT)
        if (mLoadingDialog != null) {
            // Clearing the field makes the next show go through createDialog, which inflates a new
            // hint view.
            mLoadingDialog!!.cancel()
            mLoadingDialog = null
        }
    }

    /**
     * 设置加载时的提示文本
     *
     * @param msg 提示文本
     */
    fun setHintText(msg: String?): LoadingDialog {
        // Null or empty text keeps the previous hint; otherwise the text goes through loading_x
        // and is shown at once if the view exists.
        if (!msg.isNullOrEmpty()) {
            mHintMsg = context.getString(R.string.loading_x, msg)
            mTvLoadingHint?.text = mHintMsg
        }
        return this
    }

    fun setHintText(msgResId: Int?): LoadingDialog {
        // A null id keeps the previous hint; otherwise the resource text is formatted the same way
        // as the String overload.
        if (msgResId != null) {
            mHintMsg = context.getString(R.string.loading_x, context.getString(msgResId))
            mTvLoadingHint?.text = mHintMsg
        }
        return this
    }

    /**
     * 判断当前上下文是否存在
     *
     * @return true 不存在
     */
    private fun isContextNotExist(): Boolean {
        return mContext.get() == null
    }
}
