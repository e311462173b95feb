package com.alteria.sq.chat.ui.adapter

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alteria.sq.chat.R
import com.alteria.sq.good.ext.loadAvatarUrl
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.good.utils.UserUtils
import com.alteria.sq.good.utils.time.ChatTimeUtils
import com.alteria.sq.im.tim.TimManager
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class ConversationsAdapter(list: MutableList<V2TIMConversation>) :
    BaseQuickAdapter<V2TIMConversation, BaseViewHolder>(
        R.layout.chat_conversation_list_rv, list
    ) {

    override fun convert(holder: BaseViewHolder, item: V2TIMConversation) {
        HiLog.i("会话  ConversationsAdapter=> showName： " + item.showName + "   conversationID： "
                + item.conversationID + " ||   userID：  " + item.userID + " ")
        holder
            .setText(R.id.tvName, item.showName)
        // 头像
        setItemAvatar(holder, item)
        // Every branch sets the dot, the count and the do-not-disturb icon, because a recycled row
        // still carries the previous conversation's visibility.
        if (item.unreadCount > 0) {
            // With unread messages, any receive option other than normal receive counts as muted:
            // a red dot with no number, plus the do-not-disturb icon.
            if (item.recvOpt == V2TIMMessage.V2TIM_RECEIVE_MESSAGE) {
                //消息 正常通知
                holder.setGone(R.id.ivUnreadRedDot, true)
                holder.setGone(R.id.tvUnreadCount, false)
                holder.setText(
                    R.id.tvUnreadCount,
                    getUnreadCount(item.unreadCount)
                )
                holder.setVisible(R.id.ivNotDisturb, false)
            } else {
                //消息 屏蔽
                holder.setGone(R.id.ivUnreadRedDot, false)
                holder.setGone(R.id.tvUnreadCount, true)

                holder.setVisible(R.id.ivNotDisturb, true)
            }

        } else {
            //消息已读完
            holder.setGone(R.id.tvUnreadCount, true)
            holder.setGone(R.id.ivUnreadRedDot, true)

            // 2：接收消息但不提醒
            holder.setVisible(
                R.id.ivNotDisturb,
                item.recvOpt == 2
            )
        }

        if (item.lastMessage != null) {
            holder.setText(
                R.id.tvMsgHint,
                TimManager.instance.getMsgShowText(context, item.lastMessage)
            )
            holder.setText(
                R.id.tvTime,
                ChatTimeUtils.formatSecondMsgTime(item.lastMessage.timestamp)
            )
        } else {
            // Clear both fields so a recycled row does not keep the previous conversation's
            // message and time.
            holder.setText(R.id.tvMsgHint, "")
            holder.setText(R.id.tvTime, "")
        }

        // Both branches set the colour so a recycled row never keeps the pinned background.
        if (item.isPinned()) {
            //置顶会话  背景色 F7F7F7
            holder.setBackgroundColor(R.id.chat_clItemRoot, UITools.getColor(R.color.comm_color_F7F7F7))
        } else {
            holder.setBackgroundColor(R.id.chat_clItemRoot, UITools.getColor(R.color.white))
        }
    }

    private fun setItemAvatar(holder: BaseViewHolder, item: V2TIMConversation) {
        val ivAvatar = holder.getView<RoundedImageView>(R.id.ivAvatar)
        // The avatar is reloaded only when the view's tag is missing or differs from faceUrl.
        // TextUtils.equals also accepts a null faceUrl.
        if (ivAvatar.tag == null || !TextUtils.equals(item.faceUrl, ivAvatar.tag.toString())) {
            ivAvatar.loadAvatarUrl(item.faceUrl)
        }
        if (item.type == V2TIMConversation.V2TIM_C2C) {
            //  单聊
            val ivRoles = holder.getView<AppCompatImageView>(R.id.ivRoles)
            // The tag is set before the request, so binding the same view again does not start a
            // second user-info lookup.
            if (ivRoles.tag == null) {
                ivRoles.tag = true
                // 获取用户信息，显示角色
                V2TIMManager.getInstance().getUsersInfo(
                    arrayListOf(item.userID),
                    object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                        override fun onSuccess(infos: List<V2TIMUserFullInfo>?) {
                            HiLog.i("会话    获取用户信息   ${infos?.size}")
                            // Only one userID is requested, so only the first entry is used. A
                            // null or empty result, or an error, leaves the role icon unchanged.
                            if (infos != null && infos.isNotEmpty()) {
                                val info = infos[0]
                                HiLog.i("会话    获取用户信息   ${info.nickName}    角色： ${info.role}")
                                ivRoles.setImageResource(
                                    UserUtils.getUserRoleIcon(info.role)
                                )
                            }
                        }

                        override fun onError(code: Int, desc: String?) {

                        }
                    })
            }
        }

    }

    /**
     * Counts below 99 show the number, and 99 or more show the limit string. For example, 98 shows
     * "98" and 99 shows chat_unread_msg_limit.
     */
    private fun getUnreadCount(unReadCount: Int): String {
        return if (unReadCount < 99) {
            "$unReadCount"
        } else {
            UITools.getString(R.string.chat_unread_msg_limit)
        }
    }
}
