/*
 * Renders moment notification messages. The custom element data of each V2TIMMessage is parsed as
 * JSON into MomentMsgBean, and its fields fill the avatar, nickname, text, date, media cover and
 * optional comment views. When the data cannot be parsed, convert returns before touching any
 * view.
 */
package com.alteria.sq.chat.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.alteria.sq.chat.bean.MomentMsgBean
import com.alteria.sq.good.utils.time.ChatTimeUtils
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.good.utils.HiLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.imsdk.v2.V2TIMMessage

class MomentMsgAdapter : BaseQuickAdapter<V2TIMMessage, BaseViewHolder>(
    R.layout.chat_item_moment_msg_rv
) {
    override fun convert(holder: BaseViewHolder, item: V2TIMMessage) {
        HiLog.i("自定义 消息   ${String(item.customElem.data)}")
        HiLog.i("自定义 消息  extension:  ${String(item.customElem.extension)}")
        HiLog.i("自定义 消息   description: ${item.customElem.description}")
        // A JsonSyntaxException and a null result from fromJson, as Gson gives for empty input,
        // both lead to the return.
        val res: MomentMsgBean = try {
            Gson().fromJson(String(item.customElem.data), MomentMsgBean::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return

        val ivAvatar = holder.getView<RoundedImageView>(R.id.chat_ivAvatar)
        ivAvatar.loadAvatarUrl(res.avatar)
        // The tag is set on every bind, so a recycled avatar view always carries the current row's
        // momentId.
        ivAvatar.tag = res.momentId

        holder.setText(R.id.chat_tvNickname, res.nick)
        holder.setText(R.id.tvDesc, res.msg)
        holder.setText(R.id.tvDate, ChatTimeUtils.toMsTime(item.timestamp))

        val mediaCover = res.mediaCover
        if (mediaCover != null) {
            holder.getView<RoundedImageView>(R.id.ivImage).loadAvatarUrl(mediaCover)

            // mediaType 2 is video and gets the play overlay.
            //1 图片 2 视频
            holder.setVisible(R.id.ivPlay, res.mediaType == 2)
        } else {
            // Clearing the image and hiding the play icon stops a recycled row from showing the
            // previous item's cover.
            holder.getView<RoundedImageView>(R.id.ivImage).setImageDrawable(null)
            holder.setVisible(R.id.ivPlay, false)
        }
        // Null and empty comments both hide tvExtText with setGone, so it takes no space in the
        // layout.
        if (!res.commentContent.isNullOrEmpty()) {
            holder.setText(R.id.tvExtText, res.commentContent)
            holder.setGone(R.id.tvExtText, false)
        } else {
            holder.setGone(R.id.tvExtText, true)
        }
    }
}
