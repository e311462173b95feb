/*
 * Collects a name, a phone number and a description for a business cooperation request and posts
 * them. The toolbar's right text view is restyled into a submit button. Its click handler is
 * debounced to 1000 ms and checks each field in turn, stopping with a warning toast at the first
 * one that fails. When all checks pass, hx posts the three values through RxHttp.postEncryptJson.
 * RxLife.toMain ties the request to this activity and delivers the callbacks on the main thread.
 * Success shows a toast and closes the page, and failures show the server code and message or the
 * exception.
 */
package com.alteria.sq.user.ui.activity.comm

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.ext.lastClickTime
import com.alteria.sq.good.ext.setHintSize
import com.alteria.sq.good.ext.str
import com.alteria.sq.good.utils.MobileUtils
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.network.UrlContract
import com.alteria.sq.network.callback.OnHttpObserver
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserBusinessCooperationBinding
import com.rxjava.rxlife.RxLife
import rxhttp.RxHttp
import kotlin.math.abs

/**
 * Desc: 商务合作
 */
class BusinessCooperationActivity : BaseActivity<UserBusinessCooperationBinding>() {

    override fun setLayoutResId(): Int = R.layout.user_business_cooperation

    override fun createViewBinding(rootView: View): UserBusinessCooperationBinding {
        return UserBusinessCooperationBinding.bind(rootView)
    }

    override fun initToolbar() {
        setPageTitle(getString(R.string.user_sw_hz))
        // If rightTvMore is null, no submit button is set up and the form cannot be sent.
        rightTvMore?.run {
            val layoutParams = this.layoutParams
            // The button is sized to 54 by 26 dp, converted to pixels.
            layoutParams.width = UITools.dip2Px(54)
            layoutParams.height = UITools.dip2Px(26)
            this.setText(R.string.user_submit)
            this.textSize = 12f
            // Reassigning layoutParams makes the changed width and height take effect.
            this.layoutParams = layoutParams
            this.setTextColor(ContextCompat.getColorStateList(myContext, R.color.white))
            this.setBackgroundResource(R.drawable.comm_selector_btn_them)
            val submitView = this
            submitView.setOnClickListener {
                // Ignore repeated clicks within 1000 ms
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // For example, clicks at 2000 and 2900 ms differ by 900, which is not above 1000,
                // so the second click is ignored.
                if (abs(elapsedRealtime - submitView.lastClickTime) > 1000L || submitView is Checkable) {
                    // The timestamp is updated only for accepted clicks.
                    submitView.lastClickTime = elapsedRealtime
                    val etFullName = mBinding.etFullName.str
                    // Checks run in a fixed order: name empty, phone empty, phone format, then
                    // description empty.
                    if (etFullName.isEmpty()) {
                        showWaringToast(getString(R.string.user_sw_hz_full_name))
                        return@setOnClickListener
                    }
                    val etPhoneNumber = mBinding.etPhoneNumber.str
                    if (etPhoneNumber.isEmpty()) {
                        showWaringToast(getString(R.string.user_sw_hz_phone_number))
                        return@setOnClickListener
                    }
                    // The empty check above runs first, so a blank number gets its own message
                    // before the format check.
                    if (!MobileUtils.checkMobile(etPhoneNumber)) {
                        showWaringToast(getString(R.string.user_input_phone_number_error))
                        return@setOnClickListener
                    }
                    val etHzContent = mBinding.etHzContent.str
                    if (etHzContent.isEmpty()) {
                        showWaringToast(getString(R.string.user_input_hz_context_hint))
                        return@setOnClickListener
                    }
                    hx(etFullName, etPhoneNumber, etHzContent)
                }
            }
        }
    }

    override fun initView() {
        mBinding.run {
            // Sets the hint text size of all three inputs to 14.
            etFullName.setHintSize(14)
            etPhoneNumber.setHintSize(14)
            etHzContent.setHintSize(14)
        }
    }

    /**
     * Sends the values under the keys fullname, phone and explain, and is called only after
     * validation passes.
     */
    fun hx(name: String, phoneNumber: String, text: String) {
        RxHttp.postEncryptJson(UrlContract.User.SW_HZ)
            .add("fullname", name)
            .add("phone", phoneNumber)
            .add("explain", text)
            .asResultResponse(String::class.java)
            .to(RxLife.toMain(this))
            .subscribe(object : OnHttpObserver<String>() {
                // The returned string is not used; only the success itself matters.
                override fun onSuccess(result: String?) {
                    showSuccessToast(getString(R.string.user_sw_hz_apply_success))
                    finishActivity()
                }

                // Handles a failure that carries a response code and message.
                override fun onFailed(code: Int, msg: String) {
                    showHttpWaringToast(code, msg)
                }

                // Handles exceptions raised anywhere in the request chain.
                override fun onError(throwable: Throwable) {
                    showExceptionToast(throwable)
                }
            })
    }
}
