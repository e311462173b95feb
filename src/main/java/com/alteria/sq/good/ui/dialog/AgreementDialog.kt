/*
 * Shows the user agreement and privacy policy dialog. The agreement string resource becomes a
 * SpannableString in which two fixed character ranges are colored, clickable links that open
 * WebViewActivity. Two buttons report the user's choice through OnAgreementListener and then close
 * the dialog. Touching outside and pressing back are both disabled, so a button is the only way
 * out. If no listener was set, the buttons still close the dialog but nothing is told.
 */
package com.alteria.sq.good.ui.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.alteria.sq.good.R
import com.alteria.sq.good.base.BaseDialogFragment
import com.alteria.sq.good.databinding.CommDialogAgreementBinding
import com.alteria.sq.good.ui.activity.WebViewActivity
import com.alteria.sq.good.utils.UITools
import kotlin.math.abs

/**
 * @Package com.alteria.sq.good.ui.dialog
 * @Describe 用户使用协议和隐私政策对话框
 */
class AgreementDialog : BaseDialogFragment<CommDialogAgreementBinding>() {

    /**
     * Callbacks for the two buttons; each one runs just before the dialog dismisses itself.
     */
    interface OnAgreementListener {
        //不同意
        fun onNotAgree()

        //同意并下一步
        fun onAgreeAndNext()
    }

    init {
        setOutSideDismiss(false)
        setBackPressDismiss(false)
    }

    /**
     * 80% of the screen width, e.g. a 1080 px screen gives 864 px.
     */
    override fun dialogWidth(): Int = abs(UITools.getScreenWidth() * 0.8).toInt()

    private var mListener: OnAgreementListener? = null
    /**
     * Returns this so it can be chained after construction; a later call replaces the earlier
     * listener.
     */
    fun setOnAgreementListener(listener: OnAgreementListener) : AgreementDialog{
        mListener = listener
        return this
    }

    override fun setLayoutResId(): Int {
        return R.layout.comm_dialog_agreement
    }

    override fun createViewBinding(rootView: View): CommDialogAgreementBinding {
        val binding = CommDialogAgreementBinding.bind(rootView)
        return binding
    }

    override fun initView(rootView: View) {
        mBinding.commTvAgreementText.apply {
            val strText = UITools.getString(R.string.comm__agreement_text)
            val sp = SpannableString(strText)
            // LinkMovementMethod routes taps on the text to the ClickableSpan objects; without it
            // the spans are drawn but never fire.
            this.movementMethod = LinkMovementMethod.getInstance()
            //隐私政策链接所在的文字区间
            var begin = 18
            var end = 29
            sp.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.openWeb(myContext, "http://static.example/agree/privacy.html")
                }

                // Removes the default underline; the link color comes from the ForegroundColorSpan
                // over the same range.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(
                ForegroundColorSpan(UITools.getColor(R.color.app_them_color)),
                begin,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //用户协议链接所在的文字区间
            begin = 30
            end = 41
            sp.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.openWeb(myContext, "http://static.example/agree/user.html")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(
                ForegroundColorSpan(UITools.getColor(R.color.app_them_color)),
                begin,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.text = sp
            // A transparent highlight stops a tapped link from flashing a background.
            this.highlightColor = 0
        }
    }

    override fun initListener() {
        // The listener runs first, then the dialog closes; with a null listener it only closes.
        mBinding.commTvNotAgree.setOnClickListener {
            mListener?.onNotAgree()
            dismiss()
        }

        mBinding.commBtnAgreeAndNext.setOnClickListener {
            mListener?.onAgreeAndNext()
            dismiss()
        }
    }
}
