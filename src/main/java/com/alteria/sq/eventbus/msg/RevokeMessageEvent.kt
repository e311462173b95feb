package com.alteria.sq.eventbus.msg

/**
 * 撤回消息
 */
class RevokeMessageEvent(
    val sessionId: String,
    val msgId: String
)
