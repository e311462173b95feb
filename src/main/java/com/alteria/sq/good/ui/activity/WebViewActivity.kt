/*
 * Shows a web page in a Tencent X5 WebView and lets the page drive the app through a JavaScript
 * bridge named goodApp. openWeb packs the URL and optional title into a nested bundle. initBundle
 * reads them back and finishes at once when no URL is present, and initView sets up and loads the
 * WebView. Back presses and the finishActivity step walk back through page history before closing
 * the activity. The bridge posts EventBus events that this activity also receives on the main
 * thread; these either close it or mark it to reload the page when it resumes.
 */
package com.alteria.sq.good.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.eventbus.ToAppHomeEvent
import com.alteria.sq.eventbus.WebViewOptEvent
import com.alteria.sq.good.R
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.databinding.CommActivityWebViewBinding
import com.alteria.sq.good.utils.HiLog
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.view.View

//
// 此类 js 调用使用到的回调名 goodApp，如需修改，请同 js 一起修改
//
class WebViewActivity : BaseActivity<CommActivityWebViewBinding>() {

    private lateinit var mWebView: WebView
    private var mWebUrl: String = ""
    private var mTitle: String? = null
    /**
     * Set by a type 1 WebViewOptEvent and cleared in onResume after a single reload, so the page
     * refreshes once on return from publishing.
     */
    var mIsPublishMoment = false
    companion object {
        private const val WEB_URL = "web_url"

        /**
         * 启动容器页
         * @param url 启动路径
         * @param title 标题栏标题
         */
        fun openWeb(context: Context, url: String, title: String? = null) {
            val intent = Intent(context, WebViewActivity::class.java)
            val bundle = Bundle().apply {
                putString(WEB_URL, url)
                if (!title.isNullOrEmpty()) {
                    putString("title", title)
                }
            }
            intent.putExtra("bundle", bundle)
            // NEW_TASK lets callers start the page from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun setLayoutResId(): Int {
        return R.layout.comm_activity_web_view
    }

    override fun createViewBinding(rootView: View): CommActivityWebViewBinding {
        return CommActivityWebViewBinding.bind(rootView)
    }

    override fun initBundle(bundle: Bundle?) {
        // Keeps the current URL when the bundle or its entry is missing, so with no URL it stays
        // empty and the next check closes the page.
        mWebUrl = bundle?.getString(WEB_URL) ?: mWebUrl
        if (mWebUrl.isEmpty()) {
            showBundleWaringMsg()
            finish()
            return
        }
        mTitle = bundle?.getString("title")
    }

    override fun initToolbar() {
        // The page's own title later replaces this one through onReceivedTitle whenever a loaded
        // page reports a non-empty title.
        if (!mTitle.isNullOrEmpty()) setPageTitle(mTitle!!)
    }

    override fun initView() {
        initWebView()
    }

    override fun onResume() {
        super.onResume()
        if (mIsPublishMoment) {
            mIsPublishMoment = false
            mWebView.reload()
        }
    }

    /**
     * 初始化 WebView
     */
    private fun initWebView() {
        mWebView = mBinding.commWebView
        mWebView.webChromeClient = webChromeClient
        mWebView.webViewClient = WebViewClient()
        //获取当前Webview的设置属性
        val webSetting = mWebView.settings
        webSetting?.apply {
            // 如果访问的页面中有Javascript，则Webview必须设置设置支持Javascript，否则显示空白页面
            javaScriptEnabled = true
            //支持通过js打开新的视图窗口
            javaScriptCanOpenWindowsAutomatically = true
            //WebView是否允许访问文件(file协议)
            allowFileAccess = true
            //设置布局方式，优先级别：单栏布局 > 自适应内容 > 适应屏幕(默认)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            //支持缩放
            setSupportZoom(true)
            //设置内置的缩放控件，若值为false，则Webview不可缩放
            builtInZoomControls = true
            //支持网页缓存 app本地缓存，应配合setDomStorageEnabled一起使用
            setAppCacheEnabled(true)
            setJavaScriptCanOpenWindowsAutomatically(true)
            setDomStorageEnabled(true)
            setGeolocationEnabled(true)
            setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
            //PLUGIN_STATE_OFF:不允许启动插件
            //PLUGIN_STATE_ON:允许启动插件
            //PLUGIN_STATE_ON_DEMAND：只有在需要时才启动插件
            setPluginState(WebSettings.PluginState.ON_DEMAND)
            //缓存模式
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // 展示JS接口
        mWebView.addJavascriptInterface(GoodAppInterface(),"goodApp")
        // 加载远程网页地址 或 assets 下 html
        mWebView.loadUrl(mWebUrl)
        // Action 0 is ACTION_DOWN and key code 4 is KEYCODE_BACK. When the page has history, the
        // key is consumed and the WebView goes back one page; otherwise false lets the activity
        // handle it.
        mWebView.setOnKeyListener { _, keyCode, event ->
            if (event.action == 0 && keyCode == 4) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    private val webChromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            if (title != null && title.isNotEmpty()) {
                setPageTitle(title)
            }
        }

    }

    /**
     * A history of fewer than two entries has nothing to go back to, so the activity closes;
     * otherwise the WebView goes back one page.
     */
    override fun finishActivity() {
        if (mWebView.canGoBack()) {
            val size = mWebView.copyBackForwardList().size
            if (size < 2) {
                finish()
            } else {
                mWebView.goBack()
            }
        } else finish()
    }

    /**
     * The back key is always reported as handled here. It steps back in history when there are at
     * least two entries; otherwise the default handling runs and its result is ignored.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                val size = mWebView.copyBackForwardList().size
                if (size < 2) {
                    super.onKeyDown(keyCode, event)
                } else {
                    mWebView.goBack()
                }
            } else {
                super.onKeyDown(keyCode, event)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView so its resources are released along with the activity.
        mWebView.destroy()
    }

    /**
     * Type 1 marks the page for reload on the next onResume, and type 2 closes this activity;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewOptEvent(event: WebViewOptEvent) {
        when(event.type) {
            1 -> { mIsPublishMoment = true}
            2 -> { finish() }
        }
    }

    override fun userEventBus(): Boolean {
        return true
    }

    class GoodAppInterface {
        companion object {
            private const val MOMENT_LIKE = 1
            private const val MOMENT_COMMENT = 2
            private const val MOMENT_PUBLISH = 3
        }

        @JavascriptInterface
        fun actionJump(type : Int){
            HiLog.d("我的积分    press   type: $type")
            // Like and comment post ToAppHomeEvent plus a type 2 event, which closes this page.
            // Publish posts a type 1 event, so this page reloads when it returns to the
            // foreground, and then opens the moment category route. Any other type does nothing.
            when(type) {
                MOMENT_LIKE ,
                MOMENT_COMMENT -> {
                    EventBus.getDefault().post(ToAppHomeEvent())
                    EventBus.getDefault().post(WebViewOptEvent(2))
                }
                MOMENT_PUBLISH-> {
                    EventBus.getDefault().post(WebViewOptEvent(1))
                    val arouter = ARouter.getInstance().build("/moment/momentCategory")
                    arouter.navigation()
                }
            }
        }
    }
}
