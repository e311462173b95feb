/*
 * Delivers the changed Tencent IM conversations as one mutable list per notification.
 */
package com.alteria.sq.im.interfaces

import com.tencent.imsdk.v2.V2TIMConversation

/**
 * 会话列表监听
 */
interface IMConversationListener {
    fun onConversationChange(conversationList: MutableList<V2TIMConversation>)
}
