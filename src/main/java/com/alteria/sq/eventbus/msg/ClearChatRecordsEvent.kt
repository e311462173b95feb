package com.alteria.sq.eventbus.msg

/**
 * 清空聊天记录事件
 */
class ClearChatRecordsEvent(val conversationId: String)
