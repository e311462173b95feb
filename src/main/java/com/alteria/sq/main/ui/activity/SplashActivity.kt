/*
 * Shows an agreement dialog when SpAppMgr says it is needed, then routes by stored user state.
 * Declining finishes the splash without routing. Agreeing calls SpAppMgr.showAgreement and the
 * application's manualInit, then routes. Without the dialog, the splash routes at once.
 */
package com.alteria.sq.main.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.good.base.BaseApplication
import com.alteria.sq.good.ui.dialog.AgreementDialog
import com.alteria.sq.storage.mmkv.SpAppMgr
import com.alteria.sq.storage.mmkv.SpUserMgr

/**
 * 启动页：首次启动先同意用户协议和隐私政策，再进入登录页或首页
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SpAppMgr.getInstance().isShowAgreement()) {
            toNext()
            return
        }
        AgreementDialog().setOnAgreementListener(object : AgreementDialog.OnAgreementListener {
            override fun onNotAgree() {
                finish()
            }

            override fun onAgreeAndNext() {
                // Runs in this order: showAgreement, then manualInit, then toNext.
                SpAppMgr.getInstance().showAgreement()
                (application as BaseApplication).manualInit()
                toNext()
            }
        }).show(supportFragmentManager, "agreement")
    }

    /**
     * 未登录进入登录页；已登录时与登录页 toMain 的判断相同
     */
    private fun toNext() {
        // Checks stop at the first missing value: a stored token with an empty mobile routes to
        // /login/bindingPhoneNumber, even if the community ID is also empty.
        val path = when {
            SpUserMgr.getInstance().getToken().isEmpty() -> "/login/loginAt"
            SpUserMgr.getInstance().getMobile().isEmpty() -> "/login/bindingPhoneNumber"
            SpUserMgr.getInstance().getCommunityId().isEmpty() -> "/user/bindingCommunity"
            else -> "/app/main"
        }
        // from_login is attached to every route and is read by BindingMobileActivity to continue
        // the flow; finish removes the splash from the back stack.
        ARouter.getInstance().build(path).withBoolean("from_login", true).navigation(this)
        finish()
    }
}
