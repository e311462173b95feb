package com.alteria.sq.eventbus

/**
 * 跳转到 App 首页
 */
class ToAppHomeEvent
