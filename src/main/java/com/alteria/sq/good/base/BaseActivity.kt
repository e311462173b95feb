/*
 * Builds every screen inside a shared root layout of ViewStubs. onCreate registers the activity
 * with ActivityManager, injects ARouter fields and reads the "bundle" extra. It then inflates the
 * optional toolbar and the subclass layout and runs the init hooks in a fixed order. The error,
 * empty and translucent loading views are inflated on first use and kept, and showing any one of
 * them hides the other two. EventBus registration is opt-in and spans onStart to onDestroy. The
 * class also provides the IBaseView toasts, a loading dialog and navigation that passes extras
 * under the same "bundle" key that onCreate reads.
 */
package com.alteria.sq.good.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.good.R
import com.alteria.sq.good.databinding.CommEmptyViewBinding
import com.alteria.sq.good.databinding.CommErrorViewBinding
import com.alteria.sq.good.databinding.CommToolbarBinding
import com.alteria.sq.good.manager.ActivityManager
import com.alteria.sq.good.mvp.view.IBaseView
import com.alteria.sq.good.ui.dialog.LoadingDialog
import com.alteria.sq.good.utils.HiToast
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<VB: ViewBinding> : AppCompatActivity(), IBaseView {

    /**
     * The JvmName makes the Kotlin getter compile to mBinding(), so it does not clash with the
     * explicit getMBinding() below. mBinding is assigned only in initContentView, so reading it in
     * initBundle, which runs earlier, throws UninitializedPropertyAccessException.
     */
    @get:JvmName("mBinding")
    lateinit var mBinding: VB
        protected set

    fun getMBinding(): VB = mBinding

    private var mToolbarBinding: CommToolbarBinding? = null
    /**
     * The error, empty and loading views stay null until their stub is first inflated, so each
     * hide call before then does nothing.
     */
    private var mErrorView: View? = null
    private var mEmptyView: View? = null

    private var mTransLoadingView: View? = null
    private var mLoadingDialog: LoadingDialog? = null

    @LayoutRes
    abstract fun setLayoutResId(): Int
    abstract fun createViewBinding(rootView: View): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //将当前的Activity添加到活动管理类中进行管理
        ActivityManager.INSTANCE.addActivity(this)
        ARouter.getInstance().inject(this)
        // The root layout must be set before any findViewById call for the stubs below.
        setContentView(R.layout.comm_activity_root)
        // This is null when the screen was started without jumpTo(cls, bundle), and initBundle
        // receives that null.
        val bundle = intent.getBundleExtra("bundle")
        initBundle(bundle = bundle)
        initBaseView()
        initStatusBar()
        initView()
        initListener()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen returns to the foreground, so the isRegistered check
        // prevents a second registration. Because unregistering waits for onDestroy, events are
        // still delivered while the activity is stopped.
        if (userEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (userEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mLoadingDialog?.cancel()
        ActivityManager.INSTANCE.removeActivity(this)
    }

    override fun getMyContext(): Activity {
        return this
    }

    val myContext: Activity @JvmName("myContext") get() = getMyContext()

    private fun initBaseView() {
        // When userToolbar() returns false the toolbar stub is never inflated, so mToolbarBinding
        // stays null and the toolbar accessors return null or do nothing.
        if (userToolbar()) {
            initToolbarView()
        }
        initContentView()
        initToolbar()
    }

    private fun initToolbarView() {
        ImmersionBar.setStatusBarView(this, findViewById<View>(R.id.statusBarView))
        val vsToolbar = findViewById<ViewStub>(R.id.vsToolbar)
        val toolbarBinding = CommToolbarBinding.bind(vsToolbar.inflate())
        mToolbarBinding = toolbarBinding
        toolbarBinding.ivPageBack?.setOnClickListener { onBackPressed() }
    }

    open fun getIvBack(): AppCompatImageView? { return mToolbarBinding?.ivPageBack }

    open fun setPageTitle(title: String) { mToolbarBinding?.tvPageTitle?.text = title }

    /**
     * Reading this getter, or rightIvMore, has a side effect: it makes the toolbar icon visible.
     */
    open fun getRightIvMore(): AppCompatImageView? {
        mToolbarBinding?.ivToolbarMore?.visibility = View.VISIBLE
        return mToolbarBinding?.ivToolbarMore
    }

    open fun getRightTvMore(): AppCompatTextView? {
        mToolbarBinding?.tvToolbarMore?.visibility = View.VISIBLE
        return mToolbarBinding?.tvToolbarMore
    }

    val rightIvMore: AppCompatImageView? @JvmName("rightIvMore") get() = getRightIvMore()

    val rightTvMore: AppCompatTextView? @JvmName("rightTvMore") get() = getRightTvMore()

    private fun initContentView() {
        val vsContentView = findViewById<ViewStub>(R.id.vsContentView)
        // The layout resource must be set before inflate(). Once inflated, a ViewStub is replaced
        // in the hierarchy, so each stub can be inflated only once.
        vsContentView.layoutResource = setLayoutResId()
        val inflate = vsContentView.inflate()
        mBinding = createViewBinding(rootView = inflate)
    }

    private fun errorView(): View? {
        // Only the first call inflates the stub. Later calls reuse the cached view, because the
        // stub can no longer be found after it is inflated.
        if (mErrorView == null) {
            mErrorView = findViewById<ViewStub>(R.id.vsErrorView).inflate()
        }
        return mErrorView
    }

    private fun transLoadingView(): View? {
        if (mTransLoadingView == null) {
            mTransLoadingView = findViewById<ViewStub>(R.id.vsTransLoading).inflate()
        }
        return mTransLoadingView
    }

    private fun emptyView(): View? {
        if (mEmptyView == null) {
            mEmptyView = findViewById<ViewStub>(R.id.vsEmptyView).inflate()
        }
        return mEmptyView
    }

    override fun showErrorView(errorMsg: String?) {
        hideEmptyView()
        hideTransLoadingView()
        errorView()?.apply {
            visibility = View.VISIBLE
            // The view is rebound on every show, so the message and the retry listener that calls
            // reloadData are set each time.
            val binding = CommErrorViewBinding.bind(this)
            // A null or empty message keeps the default text from the layout.
            if (!errorMsg.isNullOrEmpty()) { binding.tvErrorMsg.text = errorMsg }
            binding.btnRetry.setOnClickListener { this@BaseActivity.reloadData() }
        }
    }

    override fun hideErrorView() { mErrorView?.visibility = View.GONE }

    override fun showEmptyView(@DrawableRes icon: Int?, emptyTitle: String?) {
        hideErrorView()
        hideTransLoadingView()
        emptyView()?.apply {
            val binding = CommEmptyViewBinding.bind(this)
            this.visibility = View.VISIBLE
            if (icon != null) { binding.ivEmptyIcon.setImageResource(icon) }
            if (!emptyTitle.isNullOrEmpty()) { binding.tvEmptyTitle.text = emptyTitle }
        }
    }

    override fun getEmptyView(emptyTitle: String?): View {
        return getEmptyView(R.mipmap.comm_ic_empty, emptyTitle)
    }

    /**
     * This inflates a new view on every call, apart from the stub-managed empty view, and does not
     * attach it to any parent.
     */
    override fun getEmptyView(@DrawableRes icon: Int?, emptyTitle: String?): View {
        return View.inflate(getMyContext(), R.layout.comm_empty_view, null).apply {
            if (icon != null) {
                (findViewById<AppCompatImageView>(R.id.ivEmptyIcon)).setImageResource(icon)
            }
            if (!emptyTitle.isNullOrEmpty()) {
                (findViewById<AppCompatTextView>(R.id.tvEmptyTitle)).text = emptyTitle
            }
        }
    }

    override fun hideEmptyView() { mEmptyView?.visibility = View.GONE }

    override fun showTransLoadingView() {
        hideEmptyView()
        hideErrorView()
        transLoadingView()?.apply {
            if (this.visibility != View.VISIBLE) { this.visibility = View.VISIBLE }
        }
    }

    override fun hideTransLoadingView() { mTransLoadingView?.visibility = View.GONE }

    override fun showLoading(loadingMsg: String?) {
        // The dialog is created once and then reused. The isShow check avoids calling show() again
        // while it is already visible, and only the hint text is updated.
        if (mLoadingDialog == null) { mLoadingDialog = LoadingDialog(getMyContext()) }
        mLoadingDialog?.also {
            it.setHintText(loadingMsg)
            if (!it.isShow()) { it.show() }
        }
    }

    override fun showLoadingRes(@StringRes loadingMsgRes: Int?) {
        // A null resource does nothing, so no dialog is created or shown.
        if (loadingMsgRes != null) { showLoading(loadingMsg = getString(loadingMsgRes)) }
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
        // The formatted string takes the message first and the code second.
        val waringMsg = getString(R.string.comm_http_error, msg, code)
        HiToast.waring(getMyContext(), waringMsg)
    }

    override fun showExceptionToast(throwable: Throwable?) {
        // A throwable with no message falls back to a generic string, and every exception toast
        // reports the fixed code 1001.
        val waringMsg = throwable?.message ?: getString(R.string.comm_http_exception_msg)
        showHttpWaringToast(code = 1001, msg = waringMsg)
    }

    protected open fun initToolbar() {

    }

    protected open fun initListener() {

    }

    /**
     * initStatusBar runs after the base views exist, and subclasses can override
     * immersionBarConfig to change the bar style before init.
     */
    protected open fun initStatusBar() { immersionBarConfig().init() }

    protected open fun initBundle(bundle: Bundle?) {

    }

    protected open fun initView() {

    }

    protected open fun initData() {

    }

    protected open fun reloadData() {

    }

    /**
     * EventBus registration is off by default, and subclasses return true to receive events.
     */
    protected open fun userEventBus(): Boolean { return false }

    protected open fun userToolbar(): Boolean { return true }

    open fun showBundleWaringMsg() {
        val waringMsg = getString(R.string.bundle_intent_error)
        HiToast.waring(getMyContext(), waringMsg)
    }

    open fun immersionBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
    }

    override fun jumpTo(cls: Class<*>) {
        startActivity(Intent(getMyContext(), cls))
    }

    override fun jumpTo(cls: Class<*>, bundle: Bundle) {
        val intent = Intent(getMyContext(), cls)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }

    override fun jumpToForResult(cls: Class<*>, requestCode: Int, bundle: Bundle) {
        val intent = Intent(getMyContext(), cls)
        intent.putExtra("bundle", bundle)
        startActivityForResult(intent, requestCode)
    }

    override fun finishActivity() {
        // Finishing goes through onBackPressed, so any back handling in a subclass runs instead of
        // a direct finish().
        onBackPressed()
    }
}
