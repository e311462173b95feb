/*
 * Binds each comment reply row from a CommentBody: the avatar is loaded through GlideLoad, then
 * nickname, text and a formatted creation time fill the single row layout.
 */
package com.alteria.sq.moment.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.imageload.GlideLoad
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.CommentBody
import com.alteria.sq.moment.utils.DateUtils
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 朋友圈评论回复列表 Adapter
 */
class CommentReplyAdapter : BaseQuickAdapter<CommentBody, BaseViewHolder>(R.layout.moment_item_mom_reply_rv, null) {

    /**
     * Every field is set on each bind, so recycled rows never keep old text.
     */
    override fun convert(holder: BaseViewHolder, item: CommentBody) {
        holder.getView<RoundedImageView>(R.id.moment_ivAvatar).run {//装载头像
            GlideLoad.getInstance().loadAvatar(context, item.userAvatar, this)
        }
        holder.setText(R.id.moment_tvNickname, item.userName)
        holder.setText(R.id.moment_tvText, item.content)
        holder.setText(R.id.moment_tvDate, DateUtils.momentCommentTimeStr(item.createTime))
    }

}
