/*
 * Base fragment that inflates a shared root layout holding view stubs for the content, toolbar,
 * error, empty and transparent-loading views, then binds the subclass layout inside it. The
 * lifecycle calls the subclass hooks in a fixed order: initBundle on attach, then initStatusBar,
 * initView, initListener and initData once the view exists. When lazy loading is on, initData
 * moves to the first onResume instead. The error, empty and loading stubs are inflated on first
 * use and shown one at a time. The class also implements the IBaseView toasts, loading dialog and
 * activity navigation through the host activity.
 */
package com.alteria.sq.good.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alteria.sq.good.R
import com.alteria.sq.good.databinding.CommEmptyViewBinding
import com.alteria.sq.good.databinding.CommErrorViewBinding
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.good.ui.dialog.LoadingDialog
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.HiToast
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<VB : ViewBinding> : Fragment(), IBaseView {
    /**
     * Holds the binding only while the view exists: it is set in initBaseView and cleared in
     * onDestroyView.
     */
    private var _binding: VB? = null

    /**
     * Throws NullPointerException if read before onViewCreated or after onDestroyView, because the
     * backing field is null then.
     */
    val mBinding @JvmName("mBinding") get() = _binding!!

    fun getMBinding(): VB = mBinding
    /**
     * The root, content and toolbar views survive onDestroyView, so a recreated view reuses them
     * instead of inflating again.
     */
    private var mRootView: View? = null
    private var mToolbarView: View? = null
    private var mContentView: View? = null
    /**
     * Set in onAttach; reading it before attach throws because it is lateinit.
     */
    private lateinit var mContext: Activity
    protected var mIsLoadData = false
    /**
     * Never reset, so with lazy loading initData runs only on the first onResume of this fragment
     * instance, even if its view is later recreated.
     */
    private var isFirstLoad = false

    /**
     * 加载数据布局图
     */
    private var mLoadingDialog: LoadingDialog? = null
    private var mErrorView: View? = null
    private var mEmptyView: View? = null
    private var mTransLoadingView: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be an Activity; any other context type makes this cast throw
        // ClassCastException.
        mContext = context as Activity
        initBundle(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A root kept from an earlier view may still sit in its old parent, and adding a view that
        // already has a parent throws, so it is detached first.
        if (mRootView == null) {
            mRootView =
                inflater.inflate(R.layout.comm_fragment_root, container, false)
        } else if (mRootView?.parent != null) {
            (mRootView?.parent as ViewGroup).removeView(mRootView)
        }
        return mRootView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //初始化内容布局与标题头
        initBaseView()
        // initBaseView has already inflated the content and built the binding, so the hooks below
        // may use mBinding.
        initStatusBar()
        initView()
        initListener()
        // Without lazy loading, data loads on every view creation; with it, onResume does the load
        // instead.
        if (!useLazyLoad()) {
            initData()
            mIsLoadData = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: with useLazyLoad true, the first onResume loads data and sets isFirstLoad, and
        // later resumes skip it, so returning to this page does not reload.
        if (useLazyLoad() && !isFirstLoad) {
            isFirstLoad = true
            Log.i("quavario", "BaseFragment  =>  进行懒加载")
            initData()
            mIsLoadData = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registration happens in onStart and removal here, so a recreated view registers again on
        // its next onStart; the isRegistered checks stop the calls from registering or
        // unregistering twice.
        if (userEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Cancels any dialog opened by showLoading so it does not stay on screen after the view is
        // gone.
        mLoadingDialog?.cancel()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        if (userEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    abstract fun setLayoutResId(): Int

    protected open fun initBundle(bundle: Bundle?) {}
    protected open fun initStatusBar() {}
    protected open fun initView() {}
    protected open fun initData() {}
    protected open fun initListener() {}
    protected open fun reLoadData() {}
    protected open fun userEventBus(): Boolean {
        return false
    }

    protected open fun useLazyLoad(): Boolean {
        return false
    }

    /**
     * 是否使用标题头布局
     */
    protected open fun useToolbar(): Boolean {
        return false
    }

    private fun initBaseView() {
        if (mContentView == null) {
            // The stub exists only until it is inflated, so this runs once; later calls reuse
            // mContentView and only build a new binding around it.
            val vsContentView: ViewStub = mRootView!!.findViewById(R.id.vsContentView)
            vsContentView.layoutResource = setLayoutResId()
            mContentView = vsContentView.inflate()
        }
        _binding = createViewBinding(mContentView!!)

        if (useToolbar()) {
            initToolbarView()
        }
    }

    private fun initToolbarView() {
        // Same inflate-once rule as the content stub, but initToolbar runs on every call so
        // subclasses can set titles each time the view is created.
        if (mToolbarView == null) {
            val vsToolbar: ViewStub = mRootView!!.findViewById(R.id.vsToolbar)
            mToolbarView = vsToolbar.inflate()
        }

        initToolbar()
    }

    abstract fun createViewBinding(rootView: View): VB
    protected open fun initToolbar() {}

    /**
     * 设置页面标题
     */
    protected fun setPageTitle(title: String) {
        // Does nothing when the toolbar was never inflated, that is, when useToolbar returns
        // false.
        mToolbarView?.findViewById<AppCompatTextView>(R.id.tvPageTitle)?.text = title
    }

    protected fun getIvMore(): AppCompatImageView? {
        // Returns null when useToolbar is false, because mToolbarView is then null.
        return mToolbarView?.findViewById(R.id.ivToolbarMore)
    }

    override fun getMyContext(): Activity {
        return mContext
    }

    /**
     * Java-facing accessor that forwards to getMyContext, so it has the same attach precondition.
     */
    val myContext: Activity @JvmName("myContext") get() = getMyContext()

    override fun finishActivity() {}

    /**
     * 错误布局
     */
    private fun errorView(): View? {
        // Each stub inflates only once and needs mRootView, so this must not be called before
        // onCreateView.
        if (mErrorView == null) {
            mErrorView = mRootView!!.findViewById<ViewStub?>(R.id.vsErrorView).inflate()
        }
        return mErrorView
    }

    /**
     * 空布局
     */
    private fun emptyView(): View? {
        if (mEmptyView == null) {
            mEmptyView = mRootView!!.findViewById<ViewStub?>(R.id.vsEmptyView).inflate()
        }
        return mEmptyView
    }

    override fun getEmptyView(emptyTitle: String?): View {
        return getEmptyView(R.mipmap.comm_ic_empty, emptyTitle)
    }

    override fun getEmptyView(icon: Int?, emptyTitle: String?): View {
        // Builds a new, detached view from comm_empty_view on each call, unlike the stub-based
        // empty view, so the caller must add it to a parent; a null icon or empty title keeps the
        // layout's defaults.
        val inflate = View.inflate(getMyContext(), R.layout.comm_empty_view, null)
        if (icon != null) {
            inflate.findViewById<AppCompatImageView>(R.id.ivEmptyIcon).setImageResource(icon)
        }
        if (!emptyTitle.isNullOrEmpty()) {
            inflate.findViewById<AppCompatTextView>(R.id.tvEmptyTitle).text = emptyTitle
        }
        return inflate
    }

    /**
     * 透明 加载view
     */
    private fun transLoadingView(): View? {
        if (mTransLoadingView == null) {
            mTransLoadingView = mRootView!!.findViewById<ViewStub?>(R.id.vsTransLoading).inflate()
        }
        return mTransLoadingView
    }

    override fun showErrorView(errorMsg: String?) {
        hideEmptyView()
        hideTransLoadingView()
        val errorView = errorView()
        if (errorView != null) {
            errorView.visibility = View.VISIBLE
            val binding = CommErrorViewBinding.bind(errorView)
            // A null or empty message leaves whatever text the error view already shows, which may
            // be the message from an earlier call.
            if (!errorMsg.isNullOrEmpty()) {
                binding.tvErrorMsg.text = errorMsg
            }
            // Retry delegates to reLoadData, which does nothing unless a subclass overrides it;
            // the listener is replaced on each call.
            binding.btnRetry.setOnClickListener {
                reLoadData()
            }
        }
    }

    override fun hideErrorView() {
        mErrorView?.visibility = View.GONE
    }

    override fun showEmptyView(icon: Int?, emptyTitle: String?) {
        hideErrorView()
        hideTransLoadingView()
        val emptyView = emptyView()
        if (emptyView != null) {
            val binding = CommEmptyViewBinding.bind(emptyView)
            emptyView.visibility = View.VISIBLE
            // A null icon or empty title keeps the current image or text, so values from an
            // earlier call can remain.
            if (icon != null) {
                binding.ivEmptyIcon.setImageResource(icon)
            }
            if (!emptyTitle.isNullOrEmpty()) {
                binding.tvEmptyTitle.text = emptyTitle
            }
        }
    }

    override fun hideEmptyView() {
        mEmptyView?.visibility = View.GONE
    }

    override fun showTransLoadingView() {
        HiLog.d("BaseFragment   => hideTransLoadingView  : 22222222")
        // The error, empty and loading overlays are exclusive: each show call hides the other two
        // first.
        hideEmptyView()
        hideErrorView()
        val transLoadingView = transLoadingView()
        if (transLoadingView != null && transLoadingView.visibility != View.VISIBLE) {
            transLoadingView.visibility = View.VISIBLE
        }
    }

    override fun hideTransLoadingView() {
        HiLog.d("BaseFragment   => hideTransLoadingView  : 1111111")
        mTransLoadingView?.visibility = View.GONE
    }

    override fun showLoading(loadingMsg: String?) {
        // One dialog is created lazily and reused; each call only updates its hint text and shows
        // it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(getMyContext())
        }
        mLoadingDialog?.apply {
            setHintText(loadingMsg)
            show()
        }
    }

    override fun showLoadingRes(loadingMsgRes: Int?) {
        // A null resource id is ignored, so no dialog appears.
        if (loadingMsgRes != null) {
            showLoading(getString(loadingMsgRes))
        }
    }

    override fun hideLoading() {
        mLoadingDialog?.dismiss()
    }

    override fun showSuccessToast(msg: String) {
        HiToast.success(getMyContext(), msg)
    }

    override fun showInfoToast(msg: String) {
        HiToast.info(getMyContext(), msg)
    }

    override fun showWaringToast(msg: String) {
        HiToast.waring(getMyContext(), msg)
    }

    override fun showErrorToast(msg: String) {
        HiToast.error(getMyContext(), msg)
    }

    override fun showHttpWaringToast(code: Int, msg: String) {
        // comm_http_error is formatted with msg as its first argument and code as its second.
        HiToast.waring(
            getMyContext(), getString(
                R.string.comm_http_error, msg, code
            )
        )
    }

    override fun showExceptionToast(throwable: Throwable?) {
        // Falls back to comm_http_exception_msg when the throwable or its message is null, and
        // always reports the fixed code 1001.
        showHttpWaringToast(
            1001, throwable?.message
                ?: getString(R.string.comm_http_exception_msg)
        )
    }

    override fun jumpTo(cls: Class<*>) {
        startActivity(Intent(getMyContext(), cls))
    }

    override fun jumpTo(cls: Class<*>, bundle: Bundle) {
        // The bundle travels as the extra named "bundle", so the target must read it under that
        // key rather than from the intent's top-level extras.
        startActivity(Intent(getMyContext(), cls).apply {
            putExtra("bundle", bundle)
        })
    }

    override fun jumpToForResult(cls: Class<*>, requestCode: Int, bundle: Bundle) {
        startActivityForResult(Intent(getMyContext(), cls).apply {
            putExtra("bundle", bundle)
        }, requestCode, bundle)
    }
}
