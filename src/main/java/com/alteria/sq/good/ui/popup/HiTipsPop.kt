/*
 * Shows a centred notice dialog with an optional title, a message given as plain or spannable
 * text, and OK and Cancel buttons, all configured by chained setters that return this instance.
 * Text and colours go straight into the binding, while the two listeners are only stored. Each
 * button press runs its stored listener, if one is set, and then dismisses the popup.
 */
package com.alteria.sq.good.ui.popup

import android.content.Context
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.alteria.sq.good.R
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.databinding.CommPopHiTipsBinding
import com.alteria.sq.good.utils.UITools

class HiTipsPop(@get:JvmName("getContext_2") val context: Context) :
    HiBasePopup<CommPopHiTipsBinding>(context) {
    private var mOkListener: View.OnClickListener? = null
    private var mCancelListener: View.OnClickListener? = null


    override fun createViewBinding(rootView: View): CommPopHiTipsBinding {
        return CommPopHiTipsBinding.bind(rootView)
    }

    override fun setLayoutResId(): Int = R.layout.comm_pop_hi_tips

    override fun initPopConfig() {
        // Uses 88% of the screen width, truncated toward zero: 1080 px gives 950 px, with the 0.4
        // dropped.
        setWidth((UITools.screenWidth * 0.88).toInt())
        setPopupGravity(Gravity.CENTER)
    }

    override fun initListener() {
        mBinding.commBtnOk.setOnClickListener {
            mOkListener?.onClick(it)
            dismiss()
        }
        mBinding.commBtnCancel.setOnClickListener {
            mCancelListener?.onClick(it)
            dismiss()
        }
    }

    fun setTitleRes(@StringRes titleRes: Int): HiTipsPop {
        return setTitle(getString(titleRes))
    }

    /**
     * Shows the title only for non-empty input and never hides it afterwards.
     */
    fun setTitle(title: String? = null): HiTipsPop {
        if (!title.isNullOrEmpty()) {
            mBinding.commTvTitle.visibility = View.VISIBLE
            mBinding.commTvTitle.text = title
        }
        return this
    }

    fun setMessageRes(@StringRes messageRes: Int): HiTipsPop {
        return setMessage(getString(messageRes))
    }

    /**
     * Unlike the String overload, this sets the text unconditionally, keeping any spans, even when
     * the text is empty.
     */
    fun setMessage(string: SpannableString): HiTipsPop{
        mBinding.commTvMessage.text = string
        return this
    }

    /**
     * Skips null or empty input, so the previous message stays; a no-argument call changes
     * nothing.
     */
    fun setMessage(message: String? = null): HiTipsPop {
        if (!message.isNullOrEmpty()) {
            mBinding.commTvMessage.text = message
        }
        return this
    }

    /**
     * Only the Cancel button is hidden here; no divider or OK background is changed.
     */
    fun hideCancelBtn(): HiTipsPop {
        mBinding.commBtnCancel.visibility = View.GONE
        return this
    }

    fun setOkBtnText(text: String): HiTipsPop {
        mBinding.commBtnOk.text = text
        return this
    }

    fun setOkBtnTextColor(@ColorRes textColor: Int): HiTipsPop {
        mBinding.commBtnOk.setTextColor(ContextCompat.getColor(context, textColor))
        return this
    }

    fun setOnOkClickListener(listener: View.OnClickListener): HiTipsPop {
        mOkListener = listener
        return this
    }

    fun setCancelBtnText(text: String): HiTipsPop {
        mBinding.commBtnCancel.text = text
        return this
    }

    fun setCancelBtnTextColorRes(@ColorRes textColor: Int): HiTipsPop{
        mBinding.commBtnCancel.setTextColor(ContextCompat.getColor(context, textColor))
        return this
    }
    fun setOnCancelClickListener(listener: View.OnClickListener): HiTipsPop {
        mCancelListener = listener
        return this
    }

    override fun initPopView() {
    }

}
