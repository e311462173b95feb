package com.alteria.sq.eventbus.moment

/**
 * 更新广播列表
 */
class UpdateBroadcastEvent
