package com.alteria.sq.eventbus.msg

/**
 * 更新会话列表事件
 */
class UpdateConversationListEvent
