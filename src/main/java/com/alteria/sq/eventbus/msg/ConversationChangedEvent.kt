package com.alteria.sq.eventbus.msg

/**
 * 会话发生变化事件
 */
class ConversationChangedEvent(val conversationId: String)
