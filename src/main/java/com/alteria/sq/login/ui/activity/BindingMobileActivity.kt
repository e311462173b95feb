/*
 * Binds a phone number after validating it locally. The code button asks the presenter for an SMS
 * code and starts a countdown on success, and the bind button sends the number and code. After
 * binding, the page either closes or continues the login flow, depending on the from_login extra
 * and the stored community ID.
 */
package com.alteria.sq.login.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getStr
import com.alteria.sq.good.manager.ActivityManager
import com.alteria.sq.good.utils.HiTimerUtils
import com.alteria.sq.good.utils.MobileUtils
import com.alteria.sq.login.R
import com.alteria.sq.login.databinding.LoginActivityBindingMobileBinding
import com.alteria.sq.login.mvp.contract.BindingMobileAtContract
import com.alteria.sq.login.mvp.model.BindingMobileAtModel
import com.alteria.sq.login.mvp.presenter.BindingMobileAtPresenter
import com.alteria.sq.storage.mmkv.SpUserMgr

/**
 * des: 绑定手机号（路由 /login/bindingPhoneNumber，extra from_login：是否从登录流程进入）
 */
class BindingMobileActivity : BaseMvpActivity<LoginActivityBindingMobileBinding, BindingMobileAtPresenter>(),
    BindingMobileAtContract.View {

    /**
     * Read once on first use; without the extra it is false, so a successful bind just closes the
     * page.
     */
    private val mIsFromLogin by lazy { intent.getBooleanExtra("from_login", false) }

    private var mHiTimer: HiTimerUtils? = null

    override fun createViewBinding(rootView: View) = LoginActivityBindingMobileBinding.bind(rootView)

    override fun setLayoutResId() = R.layout.login_activity_binding_mobile

    override fun createPresenter() = BindingMobileAtPresenter(myContext, BindingMobileAtModel(), this)

    override fun initListener() {
        mBinding.loginTvGetSmsCode.setOnClickListener {
            // No code is requested unless the number passes checkMobile.
            if (checkMobile()) mPresenter.getSmsCode(mBinding.loginEtPhoneNumber.getStr())
        }
        mBinding.loginBtnBinding.setOnClickListener {
            if (!checkMobile()) return@setOnClickListener
            if (mBinding.loginEtSmsCode.getStr().isEmpty()) {
                showWaringToast(getString(R.string.user_input_sms_code))
                return@setOnClickListener
            }
            // The number is checked before the code, so at most one warning shows per tap.
            mPresenter.bindingMobile(mBinding.loginEtPhoneNumber.getStr(), mBinding.loginEtSmsCode.getStr())
        }
    }

    /**
     * Shows at most one warning: an empty number gets the input prompt, a malformed one the format
     * hint, and only a number accepted by MobileUtils.isMobile returns true.
     */
    private fun checkMobile(): Boolean {
        val number = mBinding.loginEtPhoneNumber.getStr()
        if (number.isEmpty()) showWaringToast(getString(R.string.user_input_phone_number))
        else if (!MobileUtils.isMobile(number)) showWaringToast(getString(R.string.user_input_phone_number_hint))
        else return true
        return false
    }

    override fun onGetSmsCodeSuccess(isHasBinding: Boolean) {
        // 1015：该手机号已被绑定，不发验证码
        if (isHasBinding) {
            showWaringToast("该手机号已被绑定")
            return
        }
        // The timer is created once, bound to the code button, and restarted on each later
        // successful request.
        if (null == mHiTimer) mHiTimer = HiTimerUtils(mBinding.loginTvGetSmsCode)
        mHiTimer?.start()
    }

    // 从登录进入时继续登录流程（绑定小区或进入首页），否则返回上一页
    override fun onBindingMobileSuccess() {
        if (!mIsFromLogin) {
            finish()
        } else if (SpUserMgr.getInstance().getCommunityId().isEmpty()) {
            // from_login is passed on so the community binding page continues the same flow; only
            // this page is finished.
            ARouter.getInstance().build("/user/bindingCommunity").withBoolean("from_login", true).navigation()
            finish()
        } else {
            ARouter.getInstance().build("/app/main").navigation()
            // Navigation to the main page is started first, then finishAllActivity runs.
            ActivityManager.INSTANCE.finishAllActivity()
        }
    }

    override fun onDestroy() {
        // The countdown is cancelled before super.onDestroy so it stops driving the button of a
        // destroyed page.
        mHiTimer?.cancel()
        super.onDestroy()
    }
}
