/*
 * Shows a text input popup anchored at the bottom of the screen and passes the typed comment to a
 * listener. Callers chain setReportInfo, which turns the popup into a reply to a given comment,
 * and setOnInputCommentListener. Tapping send forwards the text with the stored type, comment and
 * index, then dismisses the popup. Dismissing also hides the soft keyboard.
 */
package com.alteria.sq.moment.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View

import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.ext.setOnSingleClickListener
import com.alteria.sq.good.ext.str
import com.alteria.sq.good.utils.SoftKeyboardUtils
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.CommentBody
import com.alteria.sq.moment.databinding.MomentPopCommentInputBinding

class CommentInputPop(context: Context) : HiBasePopup<MomentPopCommentInputBinding>(context) {
    private var mListener: OnInputCommentListener? = null
    /**
     * 0 by default; setReportInfo sets it to 2, which marks the input as a reply to mCommentInfo.
     */
    private var mType: Int = 0
    private var mCommentInfo: CommentBody? = null
    /**
     * Stays -1 until setReportInfo supplies the index of the comment being replied to, and is
     * passed back to the listener unchanged.
     */
    private var mCommentIndex: Int = -1

    override fun createViewBinding(rootView: View): MomentPopCommentInputBinding =
        MomentPopCommentInputBinding.bind(rootView)

    override fun setLayoutResId(): Int = R.layout.moment_pop_comment_input

    override fun initPopConfig() {
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun initPopView() {
        setAutoShowInputMethod(mBinding.etCommentInput, true)
        mBinding.tvSend.setOnSingleClickListener {
            // Empty input is ignored and the popup stays open, so the listener only receives
            // non-empty text.
            if (mBinding.etCommentInput.str.isNotEmpty()) {
                mListener?.onInputComment(
                    mBinding.etCommentInput.str,
                    mType,
                    mCommentInfo,
                    mCommentIndex
                )
                dismiss()
            }
        }
        // Applies the reply hint only if the reply fields are already set when the view is
        // initialised; setReportInfo also sets the hint itself.
        if (mType == 2 && mCommentInfo != null) {
            mBinding.etCommentInput.hint =
                getString(R.string.moment_reply_user_x, mCommentInfo!!.userName);
        }
    }

    fun setReportInfo(commentInfo: CommentBody, commentIndex: Int): CommentInputPop {
        mType = 2
        mCommentInfo = commentInfo
        mCommentIndex = commentIndex
        mBinding.etCommentInput.hint = getString(R.string.moment_reply_user_x, commentInfo.userName);
        return this
    }

    fun setOnInputCommentListener(listener: OnInputCommentListener): CommentInputPop {
        mListener = listener
        return this
    }

    override fun onDismiss() {
        super.onDismiss()
        // Hides the keyboard that setAutoShowInputMethod opened for the input field.
        SoftKeyboardUtils.hideSoftKeyboard(context, mBinding.etCommentInput)
    }


    /**
     * 输入评论接口
     */
    interface OnInputCommentListener {
        fun onInputComment(
            text: String,
            type: Int,
            commentInfo: CommentBody?,
            commentIndex: Int
        )
    }
}
