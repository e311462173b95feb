package com.alteria.sq.eventbus.friend

/**
 * 好友申请事件
 */
class FriendApplyEvent
