/*
 * Starts the app's shared services when the process is created: storage first, then a sequence in
 * initX that manualInit can run again. initX always sets up global app state, routing and the X5
 * web environment. The logger, IM, analytics, HTTP client and refresh-layout defaults start only
 * when SpAppMgr's agreement flag is false. Subclasses can override isDebug to control the debug
 * switches for ARouter and HTTP.
 */
package com.alteria.sq.good.base

import android.util.Log
import androidx.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.arouter.AppRouteTable
import com.alteria.sq.good.R
import com.alteria.sq.good.utils.AppGlobals
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.im.IMManager
import com.alteria.sq.im.tim.TimManager
import com.alteria.sq.network.HttpManager
import com.alteria.sq.network.domain.DomainType
import com.alteria.sq.storage.mmkv.SpAppMgr
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.umeng.UmManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.tencent.smtt.sdk.QbSdk
import java.util.LinkedHashMap

open class BaseApplication : MultiDexApplication() {

    /**
     * MMKV id, default app's package name
     */
    protected open fun mmapID(): String {
        return packageName
    }

    /**
     * Returns true unless a subclass overrides it, so ARouter logging and debug mode and
     * HttpManager debug mode are on by default.
     */
    protected open fun isDebug(): Boolean {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Storage must be ready before initX, because initX reads SpAppMgr's agreement flag and
        // initHttp reads the token from SpUserMgr.
        initStorage()
        initX()
    }

    /**
     * Reruns initX without initStorage, so it depends on onCreate having run first. Calling it
     * after isShowAgreement() turns false runs the gated steps that onCreate skipped. It also
     * repeats the AppGlobals and ARouter setup.
     */
    fun manualInit() {
        initX()
    }

    private fun initX() {
        AppGlobals.getInstance().initApp(this, isDebug())
        initARouter()

        // While isShowAgreement() returns true, only global state, routing and X5 are initialised
        // here.
        if (!SpAppMgr.getInstance().isShowAgreement()) {
            HiLog.initLogger()
            initIm()
            initUmSdk()
            initHttp()
            initSmartRefreshLayout()
        }
        initX5WebView()
    }

    private fun initARouter() {
        if (isDebug()) {
            ARouter.openLog() // Print log
            ARouter.openDebug() // 开启调试模式
            ARouter.printStackTrace()
        }
        AppRouteTable.register()
        ARouter.init(this)
    }

    private fun initStorage() {
        SpUserMgr.getInstance().initMMKV(this)
        SpAppMgr.getInstance().initMMKV(this)
    }


    /**
     * 私信初始化
     */
    private fun initIm() {
        IMManager.getInstance().initIM(this, TimManager.getInstance())
    }


    private fun initUmSdk() {
        UmManager.getInstance().initUm(this)
    }

    private fun initHttp() {
        val httpManager = HttpManager.getInstance()
        httpManager.setDebug(isDebug())
        if (!isDebug()) {
            httpManager.initHttp(this, DomainType.RELEASE)
        } else {
            httpManager.initHttp(this, DomainType.RELEASE)
        }

        // A stored token is passed to HttpManager only when it is non-empty. An empty token leaves
        // HttpManager's token unchanged here.
        if (SpUserMgr.getInstance().token.isNotEmpty())
            httpManager.setUserHttpToken(SpUserMgr.getInstance().token)
    }


    private fun initX5WebView() {
        try {
            // Only exceptions thrown synchronously by initX5Environment are caught. The callbacks
            // report through logcat: onCoreInitFinished applies the use_speedy_classloader TBS
            // setting, and onViewInitFinished logs the boolean result.
            QbSdk.initX5Environment(
                this,
                object : QbSdk.PreInitCallback {
                    override fun onCoreInitFinished() {
                        val map: MutableMap<String, Any> =
                            LinkedHashMap()
                        map["use_speedy_classloader"] =
                            true

                        QbSdk.initTbsSettings(map)
                        Log.e("x5--", "Both success and failure are called back")
                    }

                    override fun onViewInitFinished(p0: Boolean) {
                        Log.e("x5--", "Load the kernel successfully -- $p0")
                    }
                }
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    private fun initSmartRefreshLayout() {
        // These creators are static, process-wide defaults on SmartRefreshLayout, used by layouts
        // that set no header or footer of their own.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context)
                .setAccentColorId(R.color.text_color_888888)
                .setPrimaryColorId(R.color.white) as RefreshFooter
        }
        //设置全局默认刷新头部创建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            MaterialHeader(context) as RefreshHeader
        }
    }


    override fun onTerminate() {
        super.onTerminate()
        ARouter.getInstance().destroy()
    }


}
