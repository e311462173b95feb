/*
 * A single shared instance cancels a chat's system notification, getting NotificationManager
 * through the context held by IMManager.
 */
package com.alteria.sq.im

import android.app.NotificationManager
import android.content.Context

/**
 * 消息通知管理：聊天通知以聊天对象ID为 tag、0 为 id 显示，进入该聊天时清除
 */
class MsgNoticeManager private constructor() {
    companion object {
        private val mInstance = MsgNoticeManager()

        fun getInstance(): MsgNoticeManager = mInstance
    }

    /**
     * 清除某个聊天的系统通知
     */
    fun clearChatNotice(chatId: String) {
        val manager = IMManager.getInstance().getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Tag and id must both match, so only a notification posted with this chat ID as tag and
        // id 0 is removed.
        manager.cancel(chatId, 0)
    }
}
