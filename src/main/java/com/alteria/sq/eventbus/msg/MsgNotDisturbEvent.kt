package com.alteria.sq.eventbus.msg

/**
 * 消息免打扰配置变化事件
 */
class MsgNotDisturbEvent(val conversationId: String)
