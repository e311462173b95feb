/*
 * Counts down on an SMS-code button. Each one-second tick disables the view and shows the seconds
 * left in grey. Finishing re-enables it with the send-code text in the theme color. The countdown
 * begins only when start() is called.
 */
package com.alteria.sq.good.utils

import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatTextView
import com.alteria.sq.good.R

class HiTimerUtils(
    private val textView: AppCompatTextView,
    second: Long = 60
) : CountDownTimer(second * 1000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors, so 59,400 ms left shows "59s".
        val second = millisUntilFinished / 1000
        textView.isEnabled = false
        textView.text = "${second.toInt()}s"
        textView.setTextColor(UITools.getColor(R.color.text_color_888888))
    }

    override fun onFinish() {
        textView.isEnabled = true
        textView.text = UITools.getString(R.string.comm_send_sms_code)
        textView.setTextColor(UITools.getColor(R.color.text_color_them))
    }
}
