package com.alteria.sq.eventbus.msg

/**
 * 消息已读
 */
class MessageReadEvent
