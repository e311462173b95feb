/*
 * Comment list adapter: each row shows the commenter's avatar, name, text and formatted time. When
 * replyInfo is present, it also shows a one-line reply preview and, only when replyCount exceeds
 * 1, a label with the reply count. Every branch sets the visibility of both the reply block and
 * the count label, so a recycled row never keeps the previous row's state.
 */
package com.alteria.sq.moment.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.imageload.GlideLoad
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.CommentBody
import com.alteria.sq.moment.utils.DateUtils
import com.makeramen.roundedimageview.RoundedImageView

class MomentCommentAdapter : BaseQuickAdapter<CommentBody, BaseViewHolder>(R.layout.moment_item_mom_comment_rv) {
    override fun convert(holder: BaseViewHolder, item: CommentBody) {
        val ivAvatar = holder.getView<RoundedImageView>(R.id.moment_ivAvatar)
        GlideLoad.getInstance().loadAvatar(ivAvatar.context, item.userAvatar, ivAvatar)

        holder.setText(R.id.moment_tvNickname, item.userName)
        holder.setText(R.id.moment_tvText, item.content)
        holder.setText(R.id.moment_tvDate, DateUtils.momentCommentTimeStr(item.createTime))

        item.replyInfo?.let {
            holder.setGone(R.id.llReply, false)
            // This text is replaced by the formatted reply string on the next call, so only the
            // reply author's name and content end up shown.
            holder.setText(R.id.tvReplyText, item.userName)
            holder.setText(
                R.id.tvReplyText,
                context.getString(R.string.moment_reply_text_x, it.userName, it.content)
            )

            // For example, replyCount 3 shows the label filled with 3, while replyCount 1 or 0
            // hides it.
            if (item.replyCount > 1) {//显示展开
                holder.setText(
                    R.id.tvCommentReplyCount, context.getString(
                        R.string.moment_view_reply_count_x, item.replyCount
                    )
                )
                holder.setGone(R.id.tvCommentReplyCount, false)
            } else {
                holder.setGone(R.id.tvCommentReplyCount, true)
            }

        } ?: run {
            holder.setGone(R.id.llReply, true)
            holder.setGone(R.id.tvCommentReplyCount, true)
        }
    }

}
