package com.alteria.sq.eventbus

/**
 * WebView 操作事件
 */
class WebViewOptEvent(val type: Int = 0)
