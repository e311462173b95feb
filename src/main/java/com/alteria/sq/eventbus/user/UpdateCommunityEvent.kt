package com.alteria.sq.eventbus.user

/**
 * 社区数据发生变化
 */
class UpdateCommunityEvent
