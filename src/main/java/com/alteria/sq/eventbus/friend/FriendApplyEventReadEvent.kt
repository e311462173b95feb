package com.alteria.sq.eventbus.friend

/**
 * 好友申请事件已读
 */
class FriendApplyEventReadEvent
