/*
 * Receives a new Tencent IM message as a V2TIMMessage per call.
 */
package com.alteria.sq.im.interfaces

import com.tencent.imsdk.v2.V2TIMMessage

/**
 * IM消息监听
 */
interface IMMessageListener {
    fun onReceiveNewMessage(message: V2TIMMessage)
}
