package com.alteria.sq.eventbus.mall

/**
 * 社区商城落地页刷新事件
 */
class MallHomeRefreshEvent
