/*
 * Logs in with a phone number and an SMS code, checking the number locally before either request.
 * A successful code request starts a countdown on the code button, and toMain decides where to go
 * after login from the stored mobile and community ID.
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
import com.alteria.sq.login.databinding.LoginPhoneNumberBinding
import com.alteria.sq.login.mvp.contract.PhoneNumberLoginAtContract
import com.alteria.sq.login.mvp.model.PhoneNumberLoginAtModel
import com.alteria.sq.login.mvp.presenter.PhoneNumberLoginAtPresenter
import com.alteria.sq.storage.mmkv.SpUserMgr

/**
 * des: 手机号 + 验证码登录
 */
class PhoneNumberLoginActivity : BaseMvpActivity<LoginPhoneNumberBinding, PhoneNumberLoginAtPresenter>(),
    PhoneNumberLoginAtContract.View {

    /**
     * Created on the first successful code request and reused afterwards.
     */
    private var mHiTimer: HiTimerUtils? = null

    override fun createViewBinding(rootView: View) = LoginPhoneNumberBinding.bind(rootView)

    override fun setLayoutResId() = R.layout.login_phone_number

    override fun createPresenter() = PhoneNumberLoginAtPresenter(myContext, PhoneNumberLoginAtModel(), this)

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
            mPresenter.mobileLogin(mBinding.loginEtPhoneNumber.getStr(), mBinding.loginEtSmsCode.getStr())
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

    // 1015 也按发送成功处理，开始倒计时
    override fun onGetSmsCodeSuccess(isHasBinding: Boolean) {
        // The timer is bound to the code button and restarted on each successful request.
        if (null == mHiTimer) mHiTimer = HiTimerUtils(mBinding.loginTvGetSmsCode)
        mHiTimer?.start()
    }

    // 与 LoginActivity.toMain 相同的判断：先绑定手机号，再绑定小区，最后进入首页
    override fun toMain() {
        // Checks stop at the first missing value: with a mobile stored but an empty community ID,
        // the route is /user/bindingCommunity.
        if (SpUserMgr.getInstance().getMobile().isEmpty()) {
            // This page is not finished on the two binding branches, so it stays below the binding
            // page.
            ARouter.getInstance().build("/login/bindingPhoneNumber").withBoolean("from_login", true).navigation()
        } else if (SpUserMgr.getInstance().getCommunityId().isEmpty()) {
            ARouter.getInstance().build("/user/bindingCommunity").withBoolean("from_login", true).navigation()
        } else {
            ARouter.getInstance().build("/app/main").navigation()
            // 关闭登录页和本页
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
