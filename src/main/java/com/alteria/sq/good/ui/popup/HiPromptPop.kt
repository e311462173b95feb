/*
 * Builds a centred confirmation dialog with a title, a message, and OK and Cancel buttons,
 * configured through chained setters that each return the same instance. The setters write
 * straight into the view binding. The two click listeners are only stored and are read when a
 * button is pressed. initListener wires both buttons so that the stored listener, if any, runs
 * first and the popup is then dismissed either way.
 */
package com.alteria.sq.good.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.alteria.sq.good.R
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.databinding.CommPopHiPromptBinding
import com.alteria.sq.good.utils.UITools

class HiPromptPop(@get:JvmName("getContext_2") val context: Context) :
    HiBasePopup<CommPopHiPromptBinding>(context) {
    /**
     * Optional callbacks that run before dismissal; when null, a button press only closes the
     * popup.
     */
    private var mOkListener: View.OnClickListener? = null
    private var mCancelListener: View.OnClickListener? = null

    override fun createViewBinding(rootView: View): CommPopHiPromptBinding {
        return CommPopHiPromptBinding.bind(rootView)
    }

    override fun setLayoutResId(): Int = R.layout.comm_pop_hi_prompt

    override fun initPopConfig() {
        // Width is 80% of the screen width, truncated: a 1080 px screen gives 864 px.
        setWidth((UITools.screenWidth * 0.8).toInt())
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

    fun setTitleRes(@StringRes titleRes: Int): HiPromptPop {
        return setTitle(getString(titleRes))
    }

    /**
     * Null or empty input leaves the title view as it is; otherwise the view is made visible and
     * filled, and nothing here hides it again.
     */
    fun setTitle(title: String?=null): HiPromptPop {
        if (!title.isNullOrEmpty()) {
            mBinding.commTvTitle.visibility = View.VISIBLE
            mBinding.commTvTitle.text = title
        }
        return this
    }

    fun setMessageRes(@StringRes messageRes: Int): HiPromptPop {
        return setMessage(getString(messageRes))
    }

    /**
     * Null or empty input keeps whatever message text the view already holds.
     */
    fun setMessage(message: String? = null): HiPromptPop {
        if (!message.isNullOrEmpty()) {
            mBinding.commTvMessage.text = message
        }
        return this
    }

    /**
     * Besides removing the Cancel button, this also removes the divider and swaps the OK button
     * background, so the single remaining button gets its own drawable.
     */
    fun hideCancelBtn(): HiPromptPop {
        mBinding.commBtnCancel.visibility = View.GONE
        mBinding.commBtnLine.visibility = View.GONE
        mBinding.commBtnOk.setBackgroundResource(R.drawable.comm_btn_hpp_ok)
        return this
    }

    fun setOkBtnText(text: String): HiPromptPop {
        mBinding.commBtnOk.text = text
        return this
    }

    /**
     * Takes a colour resource id, not a colour value; it is resolved with the constructor context.
     */
    fun setOkBtnTextColor(@ColorRes textColor: Int): HiPromptPop {
        mBinding.commBtnOk.setTextColor(ContextCompat.getColor(context, textColor))
        return this
    }

    fun setOnOkClickListener(listener: View.OnClickListener): HiPromptPop {
        mOkListener = listener
        return this
    }

    fun setCancelBtnText(text: String): HiPromptPop {
        mBinding.commBtnCancel.text = text
        return this
    }

    fun setCancelBtnTextColor(@ColorRes textColor: Int): HiPromptPop {
        mBinding.commBtnCancel.setTextColor(ContextCompat.getColor(context, textColor))
        return this
    }

    fun setOnCancelClickListener(listener: View.OnClickListener): HiPromptPop {
        mCancelListener = listener
        return this
    }

    override fun initPopView() {
    }

}
