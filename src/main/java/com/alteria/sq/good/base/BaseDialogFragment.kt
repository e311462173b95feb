/*
 * Base class for dialogs built from a layout resource plus a ViewBinding. onCreateView applies a
 * transparent background and the two cancel flags from the chained setters, then inflates the
 * layout or reuses a kept one and binds it through createViewBinding. onStart then sizes and
 * places the window from dialogWidth, dialogHeight and dialogGravity. onViewCreated calls
 * initView, initListener and initData in that order. onDestroyView clears the binding and root
 * view, so mBinding is valid only between onCreateView and onDestroyView.
 */
package com.alteria.sq.good.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    protected val mBinding: VB get() = _binding!!
    private var mContext: Context? = null
    /**
     * Set in onAttach and not cleared afterwards, so reading it before attachment throws.
     */
    protected val myContext: Context get() = mContext!!
    private var mRootView: View? = null
    /**
     * Both default to true and are applied during view creation, so the setters must be called
     * before the dialog is shown to take effect.
     */
    private var isOutSideDismiss = true
    private var isCancelDismiss = true

    /**
     * 设置点击外部是否可以取消
     *
     * @param isCancel true 可以 false 不可以
     */
    fun setOutSideDismiss(isCancel: Boolean): BaseDialogFragment<*> {
        // Returns this for chaining, but typed as BaseDialogFragment<*>, so a chain loses the
        // subclass type.
        isOutSideDismiss = isCancel
        return this
    }

    /**
     * 设置返回键是否可以取消弹框
     *
     * @param isCancel true 可以 false 不可以
     */
    fun setBackPressDismiss(isCancel: Boolean): BaseDialogFragment<*> {
        isCancelDismiss = isCancel
        return this
    }


    /**
     * 获取Window属性
     */
    protected open fun dialogGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Width and height are passed to Window.setLayout in onStart, so overrides may return pixel
     * sizes or MATCH_PARENT / WRAP_CONTENT.
     */
    protected open fun dialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    protected open fun dialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    @LayoutRes
    abstract fun setLayoutResId(): Int

    /**
     * Receives a root that is already inflated from setLayoutResId(), so implementations bind to
     * it with XxxBinding.bind(rootView) rather than inflating again.
     */
    abstract fun createViewBinding(rootView: View): VB

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            if (dialog != null) {
                // Points the dialog's dismiss and cancel listeners at this fragment. Any
                // exception is ignored.
                dialog?.setOnDismissListener(this)
                dialog?.setOnCancelListener(this)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()

        val dm = DisplayMetrics()
        val windowManager = activity?.windowManager
        windowManager?.defaultDisplay?.getMetrics(dm)

        val dialog = dialog
        // Runs on every onStart, so size and gravity are applied again each time the dialog
        // becomes visible.
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val wl = window.attributes
                window.attributes = wl
                window.setLayout(dialogWidth(), dialogHeight())
                window.setGravity(dialogGravity())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View?
    {
        // Transparent background and dismiss behaviour of the dialog
        var dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(isOutSideDismiss)
            dialog.setCancelable(isCancelDismiss)
        }
        // mRootView is nulled in onDestroyView, so this normally inflates fresh. A root that is
        // still held is first removed from its old parent, because a View can have only one
        // parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(setLayoutResId(), container, false)
        } else {
            if (mRootView!!.parent != null) {
                (mRootView!!.parent as ViewGroup)
                    .removeView(mRootView)
            }
        }
        _binding = createViewBinding(mRootView!!)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Mirrors isCancelDismiss onto the fragment's own cancelable flag before the subclass
        // hooks run.
        isCancelable = isCancelDismiss
        initView(view)
        initListener()
        initData()
    }

    open fun initView(rootView: View) {}
    open fun initListener() {}
    open fun initData() {}

    override fun onDestroyView() {
        // The binding and root are released before super.onDestroyView so no view references
        // outlive the view lifecycle.
        _binding = null
        mRootView = null
        super.onDestroyView()
    }

}
