/*
 * Shows the account-cancellation notice page. It builds a notice text whose trailing part, the
 * support phone number, is colored and dials that number when tapped. It also keeps the next
 * button disabled during a nine-second countdown, after which the button opens the verification
 * screen. The countdown starts in initView and is cancelled in onDestroy, so its callbacks stop
 * writing to the binding once the page is gone.
 */
package com.alteria.sq.user.ui.activity.account

import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.utils.JumpToUtils
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserAccountCancelBinding

/**
 * 注销账号
 */
class AccountCancelActivity : BaseActivity<UserAccountCancelBinding>() {

    /**
     * Counts down 9000 ms in 1000 ms steps. onFinish is the only place that re-enables the button.
     */
    private val timer: CountDownTimer = object : CountDownTimer((9 * 1000).toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds the remaining time down, so the +1 shows the current second.
            // For example, 8999 ms gives 8 + 1 = 9 and 999 ms gives 0 + 1 = 1.
            val second = (millisUntilFinished / 1000).toInt() + 1
            mBinding.btnNext.isEnabled = false
            mBinding.btnNext.text = getString(R.string.user_cancel_timer_x, second)
        }

        override fun onFinish() {
            mBinding.btnNext.isEnabled = true
            mBinding.btnNext.text = getString(R.string.user_cancel_account)
        }
    }

    override fun setLayoutResId(): Int = R.layout.user_account_cancel

    override fun createViewBinding(rootView: View): UserAccountCancelBinding = UserAccountCancelBinding.bind(rootView)

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_cancel_account))
    }

    override fun initView() {
        // The support number is formatted into the notice string, and both spans below are placed
        // on the final 10 characters. If textC is shorter than 10 characters, the start index goes
        // negative and setSpan throws.
        val textC = getString(R.string.user_cancel_account_c, getString(R.string.comm_kefu_phone_number))
        val ssb = SpannableStringBuilder(textC)
        // The last 10 characters hold the service phone number
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                JumpToUtils.callPhone(this@AccountCancelActivity, getString(R.string.comm_kefu_phone_number))
            }
        }, textC.length - 10, textC.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The same range gets the theme color, so the tappable number stands out from the rest of
        // the notice.
        ssb.setSpan(
            ForegroundColorSpan(UITools.getColor(R.color.app_them_color)),
            textC.length - 10, textC.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvTextC.text = ssb
        // A transparent highlight hides the default pressed-state background that a ClickableSpan
        // would otherwise show.
        mBinding.tvTextC.highlightColor = Color.TRANSPARENT
        // The whole TextView also dials the number, so a tap anywhere on the notice places the
        // call.
        mBinding.tvTextC.setOnClickListener {
            JumpToUtils.callPhone(this@AccountCancelActivity, getString(R.string.comm_kefu_phone_number))
        }

        // The countdown starts only once the views are set up, because onTick writes to mBinding.
        timer.start()
    }

    override fun initListener() {
        mBinding.btnNext.setOnClickListener {
            jumpTo(AccountCancelVerifyActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks and onFinish, which would otherwise update the button of
        // a destroyed activity.
        timer.cancel()
    }


}
