/*
 * Confirms account cancellation with an SMS code sent to the stored mobile number. The user asks
 * the presenter for a code, types it in, and confirms in a tip popup, after which the presenter
 * cancels the account. The presenter reports back through onGetOldMobileSmsCodeSuccess, which
 * starts a resend timer on the code button. It also calls onCancelAccountSuccess, which logs out
 * of the IM SDK, clears stored user data, routes to the login page and finishes all activities.
 */
package com.alteria.sq.user.ui.activity.account

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getStr
import com.alteria.sq.good.manager.ActivityManager
import com.alteria.sq.good.ui.popup.HiTipsPop
import com.alteria.sq.good.utils.HiTimerUtils
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserAccountCancelVerifyBinding
import com.alteria.sq.user.mvp.contract.AccountCancelVerifyAtContract
import com.alteria.sq.user.mvp.model.AccountCancelVerifyAtModel
import com.alteria.sq.user.mvp.presenter.AccountCancelVerifyPresenter
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 注销验证
 */
class AccountCancelVerifyActivity : BaseMvpActivity<UserAccountCancelVerifyBinding, AccountCancelVerifyPresenter>(), AccountCancelVerifyAtContract.View {

    /**
     * Stays null until the first successful code request, then is reused for every later one.
     */
    private var mOldHiTimer: HiTimerUtils? = null

    override fun createPresenter(): AccountCancelVerifyPresenter = AccountCancelVerifyPresenter(this, AccountCancelVerifyAtModel(), this)

    override fun setLayoutResId(): Int = R.layout.user_account_cancel_verify

    override fun createViewBinding(rootView: View): UserAccountCancelVerifyBinding = UserAccountCancelVerifyBinding.bind(rootView)

    /**
     * 点击
     */
    override fun initListener() {
        mBinding.tvGetOldSmsCode.setOnClickListener {
            mPresenter.getOldMobileSmsCode()
        }
        mBinding.btnNext.setOnClickListener {
            // An empty code stops here with a warning, so the confirmation popup appears only once
            // something is typed.
            val code = mBinding.etOldSmsCode.getStr()
            if (code.isEmpty()) {
                showWaringToast(getString(R.string.user_input_sms_code))
                return@setOnClickListener
            }
            HiTipsPop(myContext).setTitle()
                .setMessageRes(R.string.user_cancel_account_msg)
                .setOkBtnTextColor(R.color.text_color_them)
                .setOnOkClickListener {
                    // The field is read again when the user confirms, so the text present at that
                    // moment is what gets sent.
                    mPresenter.cancelAccount(mBinding.etOldSmsCode.getStr())
                }
                .showPopupWindow()
        }
    }

    override fun initData() {
        // The number shown comes from locally stored user data, not from the presenter.
        mBinding.tvPhoneNumber.text = getString(R.string.user_change_phone_number_x, SpUserMgr.getInstance().mobile)
    }

    override fun onGetOldMobileSmsCodeSuccess() {
        // Creating the timer only once keeps a single timer bound to the button, so repeated sends
        // restart it instead of stacking new ones.
        if (mOldHiTimer == null) {
            mOldHiTimer = HiTimerUtils(mBinding.tvGetOldSmsCode)
        }
        mOldHiTimer?.start()
    }

    override fun onCancelAccountSuccess() {
        logout()
    }

    private fun logout() {
        // Both callbacks run the same cleanup, so a failed IM logout still clears local data and
        // goes to login.
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                hideLoading()
                // Stored user data is cleared before routing, so the login page starts without the
                // cancelled account.
                SpUserMgr.getInstance().clear()
                ARouter.getInstance().build("/login/loginAt").navigation()
                ActivityManager.INSTANCE.finishAllActivity()
            }

            override fun onError(code: Int, desc: String?) {
                hideLoading()
                SpUserMgr.getInstance().clear()
                ARouter.getInstance().build("/login/loginAt").navigation()
                ActivityManager.INSTANCE.finishAllActivity()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the resend countdown so it no longer updates the button after the activity is
        // destroyed.
        mOldHiTimer?.cancel()
    }

}
