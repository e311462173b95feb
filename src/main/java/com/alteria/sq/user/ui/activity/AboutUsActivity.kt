/*
 * Shows the about screen: the installed version name, agreement and privacy links opened in
 * WebViewActivity, an update check row and the latest version name read from storage. The
 * overrides give BaseActivity the layout id and a binding built from its root view, and initData
 * and initListener then fill and wire the views through mBinding.
 */
package com.alteria.sq.user.ui.activity

import android.os.SystemClock
import android.view.View
import android.widget.Checkable

import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.manager.AppUpdateManager
import com.alteria.sq.good.utils.SystemUtils
import com.alteria.sq.good.ext.getLastClickTime
import com.alteria.sq.good.ext.setLastClickTime
import com.alteria.sq.good.ui.activity.WebViewActivity
import com.alteria.sq.storage.mmkv.SpAppMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserAboutUsBinding

/**
 *
 * @desc ：关于我们
 */
class AboutUsActivity:BaseActivity<UserAboutUsBinding>() {
    override fun setLayoutResId(): Int {
        return R.layout.user_about_us
    }

    override fun createViewBinding(rootView: View): UserAboutUsBinding {
        return UserAboutUsBinding.bind(rootView);
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_about_us))
    }

    override fun initData() {
        mBinding.userTvAppVersionName.text = SystemUtils.getAppVersionName(myContext)
    }

    override fun initListener() {
        val userTvUserAgreement = mBinding.userTvUserAgreement
        userTvUserAgreement.setOnClickListener{
            // Ignore repeated clicks within 1000 ms
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // For example, with a stored time of 5000, a click at 5600 gives 600 and is dropped,
            // while a click at 6100 gives 1100 and opens the page. A Checkable view always passes.
            // The time is stored only on clicks that pass, so dropped clicks do not extend the
            // wait.
            if (Math.abs(elapsedRealtime - userTvUserAgreement.getLastClickTime()) > 1000L || userTvUserAgreement is Checkable) {
                userTvUserAgreement.setLastClickTime(elapsedRealtime)
                //用户协议
                WebViewActivity.openWeb(this@AboutUsActivity,"http://static.appsite.example/agree/user.html", getString(R.string.user_agreement))
            }
        }
        val userTvPrivacyPolicy = mBinding.userTvPrivacyPolicy
        userTvPrivacyPolicy.setOnClickListener {
            // Ignore repeated clicks within 1000 ms
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // This uses the same gate, but the stored time belongs to this view, so the two links
            // do not block each other.
            if (Math.abs(elapsedRealtime - userTvPrivacyPolicy.getLastClickTime()) > 1000L || userTvPrivacyPolicy is Checkable) {
                userTvPrivacyPolicy.setLastClickTime(elapsedRealtime)
                //隐私政策
                WebViewActivity.openWeb(this@AboutUsActivity,"http://static.appsite.example/agree/privacy.html", getString(R.string.user_privacy_policy))
            }
        }
        mBinding.userRlAppUpdate.setOnClickListener {
            // Each tap starts a check, because this row has no repeated-click gate.
            AppUpdateManager.getInstance().checkAppVersion(this@AboutUsActivity, 1, 3, true)
        }
        // This label is filled once from SpAppMgr when listeners are set, and the update click
        // above does not refresh it.
        mBinding.userTvAppLatestVersionName.text = getString(R.string.user_app_latest_version_x,SpAppMgr.getInstance().appLatestVersionName)
    }
}
