/*
 * Screen for replacing the account's phone number: the user requests a code for the current
 * number, types a new number, requests a code for it, and then confirms with the toolbar button.
 * Input checks happen here, while the code requests and the final change go through the presenter.
 * The two success callbacks start a countdown on the matching "get code" button. One shared text
 * watcher keeps the confirm button enabled only while all three fields hold text, and onDestroy
 * cancels both countdowns.
 */
package com.alteria.sq.user.ui.activity.account

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.getLastClickTime
import com.alteria.sq.good.ext.getStr
import com.alteria.sq.good.ext.setLastClickTime
import com.alteria.sq.good.interfaceimpl.TextWatcherImpl
import com.alteria.sq.good.utils.HiTimerUtils
import com.alteria.sq.good.utils.MobileUtils
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.storage.mmkv.SpUserMgr
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserChangeMobileBinding
import com.alteria.sq.user.mvp.contract.ChangeMobileAtContract
import com.alteria.sq.user.mvp.model.ChangeMobileAtModel
import com.alteria.sq.user.mvp.presenter.ChangeMobileAtPresenter

/**
 * 修改手机号页
 */
class ChangeMobileActivity : BaseMvpActivity<UserChangeMobileBinding, ChangeMobileAtPresenter>(),
    ChangeMobileAtContract.View {

    /**
     * Each timer is built on the first successful code request for its button and reused
     * afterwards, so the two countdowns run independently.
     */
    private var mOldHiTimer: HiTimerUtils? = null
    private var mNewHiTimer: HiTimerUtils? = null

    /**
     * The toolbar's right text view is kept as the confirm button so the text watcher can switch
     * its enabled state.
     */
    private var mTvNext: AppCompatTextView? = null

    override fun createPresenter() = ChangeMobileAtPresenter(this, ChangeMobileAtModel(), this)

    override fun setLayoutResId() = R.layout.user_change_mobile

    override fun createViewBinding(rootView: View) = UserChangeMobileBinding.bind(rootView)

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_account_security))
        mTvNext = rightTvMore
        mTvNext?.run {
            // The existing params are changed in place, and the reassignment below is what makes
            // the view apply the new 54x26 dp size.
            layoutParams.apply {
                width = UITools.dip2Px(54)
                height = UITools.dip2Px(26)
            }
            setText(R.string.comm_ok)
            textSize = 12f
            layoutParams = layoutParams
            // Starts disabled; textChange enables it once all three fields have text.
            isEnabled = false
            setTextColor(ContextCompat.getColorStateList(myContext, R.color.comm_color_toolbar_text))
            setBackgroundResource(R.drawable.comm_selector_btn_them)
            // 1 秒内的重复点击忽略
            setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Example: last accepted click at 4500 ms, new click at 5000 ms gives 500, so it
                // is ignored; a click at 5600 ms gives 1100 and goes through. Checkable views
                // always pass.
                if (Math.abs(elapsedRealtime - it.getLastClickTime()) > 1000L || it is Checkable) {
                    // Only accepted clicks update the stored time, so the one-second window counts
                    // from the last accepted click.
                    it.setLastClickTime(elapsedRealtime)
                    changePhoneNumber()
                }
            }
        }
    }

    override fun initListener() {
        mBinding.tvGetOldSmsCode.setOnClickListener { mPresenter.getOldMobileSmsCode() }
        mBinding.tvGetNewSmsCode.setOnClickListener {
            // An empty number and a badly formed number get different warnings, and no request is
            // sent for either.
            val number = mBinding.etPhoneNumber.getStr()
            if (number.isEmpty()) {
                showWaringToast(getString(R.string.user_input_phone_number))
                return@setOnClickListener
            }
            if (!MobileUtils.isMobile(number)) {
                showWaringToast(getString(R.string.user_input_phone_number_hint))
                return@setOnClickListener
            }
            mPresenter.getNewMobileSmsCode(number)
        }
        mBinding.run {
            etOldSmsCode.addTextChangedListener(textChange)
            etPhoneNumber.addTextChangedListener(textChange)
            etNewSmsCode.addTextChangedListener(textChange)
        }
    }

    /**
     * One watcher serves all three fields, and each edit rechecks every field, not just the one
     * that changed.
     */
    private val textChange = object : TextWatcherImpl() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            mBinding.run {
                mTvNext?.isEnabled = etOldSmsCode.getStr().isNotEmpty() && etPhoneNumber.getStr().isNotEmpty()
                        && etNewSmsCode.getStr().isNotEmpty()
            }
        }
    }

    /**
     * Enabling the button only checks for non-empty text, so this also validates the number's
     * format; checks run in screen order and stop at the first failure.
     */
    private fun changePhoneNumber() {
        if (mBinding.etOldSmsCode.getStr().isEmpty()) {
            showWaringToast(getString(R.string.user_input_sms_code))
            return
        }
        val number = mBinding.etPhoneNumber.getStr()
        if (number.isEmpty()) {
            showWaringToast(getString(R.string.user_input_phone_number))
            return
        }
        if (!MobileUtils.isMobile(number)) {
            showWaringToast(getString(R.string.user_input_phone_number_hint))
            return
        }
        if (mBinding.etNewSmsCode.getStr().isEmpty()) {
            showWaringToast(getString(R.string.user_input_sms_code))
            return
        }
        // replaceVerifyCode carries the code for the current number, while phone and verifyCode
        // describe the new one.
        val map: HashMap<String, Any> = HashMap()
        map["replaceVerifyCode"] = mBinding.etOldSmsCode.getStr()
        map["phone"] = number
        map["verifyCode"] = mBinding.etNewSmsCode.getStr()
        mPresenter.changePhoneNumber(number, map)
    }

    override fun initData() {
        mBinding.tvPhoneNumber.text = getString(R.string.user_change_phone_number_x, SpUserMgr.instance.mobile)
    }

    override fun onGetOldMobileSmsCodeSuccess() {
        if (null == mOldHiTimer)
            mOldHiTimer = HiTimerUtils(mBinding.tvGetOldSmsCode)
        mOldHiTimer?.start()
    }

    override fun onGetNewMobileSmsCodeSuccess() {
        if (null == mNewHiTimer)
            mNewHiTimer = HiTimerUtils(mBinding.tvGetNewSmsCode)
        mNewHiTimer?.start()
    }

    override fun onDestroy() {
        // Either timer may still be null if no code was requested; both are cancelled before the
        // base class tears down.
        mOldHiTimer?.cancel()
        mNewHiTimer?.cancel()
        super.onDestroy()
    }
}
