package com.alteria.sq.eventbus.user

/**
 * 好友资料更新事件
 */
class FriendProfileUpdateEvent(val userId: String)
