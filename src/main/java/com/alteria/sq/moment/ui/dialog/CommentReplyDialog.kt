/*
 * Supplies the comment-reply layout and its binding to the base sheet dialog, shrinks its height,
 * and opens a comment input popup when the comment row is tapped.
 */
package com.alteria.sq.moment.ui.dialog

import android.view.View
import com.alteria.sq.good.base.BaseSheetDialog
import com.alteria.sq.moment.R
import com.alteria.sq.moment.databinding.MomentPopCommentReplyBinding
import com.alteria.sq.moment.ui.popup.CommentInputPop

class CommentReplyDialog : BaseSheetDialog<MomentPopCommentReplyBinding>() {
    override fun createViewBinding(rootView: View): MomentPopCommentReplyBinding {
        return MomentPopCommentReplyBinding.bind(rootView)
    }

    override fun setLayoutResId(): Int {
        return R.layout.moment_pop_comment_reply
    }

    override fun getHeight(): Int {
        // Takes 68% of the base height and truncates toward zero, so a base of 1000 becomes 680.
        return (super.getHeight() * 0.68).toInt()
    }

    override fun initView() {
        mBinding.rlComment.setOnClickListener {
            CommentInputPop(mContext).showPopupWindow()
        }
    }
}
