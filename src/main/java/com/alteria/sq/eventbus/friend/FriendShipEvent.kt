package com.alteria.sq.eventbus.friend

/**
 * 好友关系变化事件（新增或删除好友）
 */
class FriendShipEvent(val userId: String)
