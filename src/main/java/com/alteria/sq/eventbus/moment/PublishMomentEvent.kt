package com.alteria.sq.eventbus.moment

/**
 * 发布动态事件
 */
class PublishMomentEvent(val categoryId: String)
