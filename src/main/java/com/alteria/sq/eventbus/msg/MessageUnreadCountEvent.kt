package com.alteria.sq.eventbus.msg

/**
 * 会话未读消息更新事件
 */
class MessageUnreadCountEvent(val totalUnreadCount: Long)
