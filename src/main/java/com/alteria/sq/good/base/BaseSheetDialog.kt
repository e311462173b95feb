/*
 * Bottom sheet dialog base that inflates a subclass layout, binds it, and runs initView,
 * initListener and initData once the view exists. On every start it sizes the sheet to getHeight,
 * which defaults to the full screen height, uses the same value as the peek height and opens the
 * sheet expanded.
 */
package com.alteria.sq.good.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.alteria.sq.good.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部弹窗
 */
abstract class BaseSheetDialog<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: VB? = null

    protected val mBinding get() = _binding!!
    protected val contentView get() = _binding!!.root

    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null
    private var mBottomSheet: FrameLayout? = null

    private lateinit var myContext: Context
    protected val mContext get() = myContext

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it sits in onCreate; it
        // applies the comm_BottomSheetDialog theme.
        setStyle(STYLE_NORMAL, R.style.comm_BottomSheetDialog)
    }

    override fun onStart() {
        super.onStart()
        // Expects the dialog to be the BottomSheetDialog that BottomSheetDialogFragment creates;
        // the sheet container is found by the Material id design_bottom_sheet.
        val bottomSheetDialog = dialog as BottomSheetDialog
        mBottomSheet = bottomSheetDialog.delegate.findViewById(R.id.design_bottom_sheet)
        mBottomSheet?.let {
            val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = getHeight()
            it.layoutParams = layoutParams
            //初始化底部弹窗控制器
            mBehavior = BottomSheetBehavior.from(it)
            // Peek height equals sheet height, so a collapsed sheet still shows in full; for
            // example, a 2000 px tall screen gives a 2000 px sheet with a peek of 2000.
            mBehavior?.peekHeight = getHeight()
            //设置初始状态
            mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflate = inflater.inflate(setLayoutResId(), container)
        _binding = createViewBinding(inflate)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // mBinding and contentView throw after this point until the view is created again.
        _binding = null
    }

    protected abstract fun setLayoutResId(): Int

    abstract fun createViewBinding(rootView: View): VB

    protected open fun initView() {}
    protected open fun initListener() {}
    protected open fun initData() {}
    protected open fun getHeight() = resources.displayMetrics.heightPixels

    protected open fun getMyContext() = myContext
}
