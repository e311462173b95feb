/*
 * Shows a bottom sheet of actions for one comment: reply, delete, report and cancel. Callers chain
 * setCommentInfo, the visibility setters and setOnCommentOptListener. Each action button then
 * passes the stored index and comment to the listener and dismisses the popup, while cancel only
 * dismisses it.
 */
package com.alteria.sq.moment.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View

import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.CommentBody
import com.alteria.sq.moment.databinding.MomentPopCommentOptBinding

class CommentOptPop(context: Context) : HiBasePopup<MomentPopCommentOptBinding>(context) {
    /**
     * setCommentInfo must set this before any reply, delete or report button is tapped, because
     * those click handlers force-unwrap it.
     */
    private var mCommentInfo: CommentBody? = null
    private var mCommentIndex: Int = -1
    private var mListener: OnCommentOptListener? = null

    override fun createViewBinding(rootView: View): MomentPopCommentOptBinding =
        MomentPopCommentOptBinding.bind(rootView)

    override fun setLayoutResId(): Int = R.layout.moment_pop_comment_opt

    override fun initPopConfig() {
        setPopupGravity(Gravity.BOTTOM)
    }

    fun setCommentInfo(info: CommentBody, commentIndex: Int): CommentOptPop {
        mCommentInfo = info
        mCommentIndex = commentIndex
        return this
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden delete button takes no space in the layout.
     */
    fun setShowDeleteView(isShow: Boolean): CommentOptPop {
        if (isShow) {
            mBinding.btnDelete.visibility = View.VISIBLE
        } else {
            mBinding.btnDelete.visibility = View.GONE
        }
        return this
    }

    /**
     * Hides the reply action for the life of this popup; nothing in this class makes it visible
     * again.
     */
    fun hideReplyView(): CommentOptPop {
        mBinding.btnReply.visibility = View.GONE
        return this
    }

    fun setOnCommentOptListener(listener: OnCommentOptListener): CommentOptPop {
        mListener = listener
        return this
    }

    override fun initPopView() {
        mBinding.btnReply.setOnClickListener {
            // The listener is optional. Without one, the tap only dismisses the popup, but it
            // still requires mCommentInfo to be set.
            mListener?.onReplyComment(mCommentIndex, mCommentInfo!!)
            dismiss()
        }
        mBinding.btnDelete.setOnClickListener {
            mListener?.onDeleteComment(mCommentIndex, mCommentInfo!!)
            dismiss()
        }
        mBinding.btnReport.setOnClickListener {
            mListener?.onReportComment(mCommentIndex, mCommentInfo!!)
            dismiss()
        }
        // Cancel closes the popup without calling the listener.
        mBinding.btnCancel.setOnClickListener { dismiss() }
    }

    /**
     * 评论操作接口
     */
    interface OnCommentOptListener {
        fun onReplyComment(commentIndex: Int, commentInfo: CommentBody)
        fun onDeleteComment(commentIndex: Int, commentInfo: CommentBody)
        fun onReportComment(commentIndex: Int, commentInfo: CommentBody)
    }

}
