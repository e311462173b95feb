/*
 * Wraps BasePopupWindow so each subclass supplies only a layout id and a binding factory. The init
 * block inflates that layout, binds it, sets the binding root as content, then runs the config,
 * view, listener and data hooks in that order. These hooks run from the base constructor, so a
 * subclass's own property initializers have not run yet. The binding lives until onDestroy clears
 * it.
 */
package com.alteria.sq.good.base

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.alteria.sq.good.utils.HiToast
import razerdp.basepopup.BasePopupWindow

/**
 * 基类popUpWindow
 * 重定义popUpWindow的生命周期并将创建VB类操作放在基类中，简洁编写代码
 */
abstract class HiBasePopup<VB : ViewBinding>(context: Context) : BasePopupWindow(context) {

    private var mBaseBinding: VB? = null

    val mBinding: VB
        @JvmName("mBinding") get() = mBaseBinding!!

    fun getMBinding(): VB = mBinding

    init {
        val view = createPopupById(setLayoutResId())
        //初始化view
        mBaseBinding = createViewBinding(view)
        setContentView(mBaseBinding!!.root)

        initPopConfig()
        initPopView()
        initListener()
        initPopData()
    }

    /**
     * Clearing the binding drops the reference to the inflated view tree.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBaseBinding = null
    }

    abstract fun createViewBinding(rootView: View): VB

    abstract fun setLayoutResId(): Int

    protected open fun initPopConfig() {
    }

    abstract fun initPopView()

    protected open fun initListener() {
    }

    protected open fun initPopData() {
    }

    /**
     * 页面跳转
     */
    open fun jumpTo(cls: Class<*>) {
        val intent = Intent(context, cls)
        context.startActivity(intent)
    }

    open fun getString(@StringRes strResId: Int): String {
        return context.getString(strResId)
    }

    open fun getString(@StringRes strResId: Int, vararg formatArgs: Any): String {
        return context.getString(strResId, *formatArgs)
    }

    /**
     * 显示http请求的错误提示
     */
    fun showHttpWarning(code: Int, msg: String) {
        // Joins code and message as, for example, code 500 with "timeout" giving "[500]timeout".
        HiToast.waring(context, "[$code]$msg")
    }
}
