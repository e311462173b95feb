/*
 * Open no-op message listener; subclasses override onReceiveNewMessage only when needed.
 */
package com.alteria.sq.im.interfaces

import com.tencent.imsdk.v2.V2TIMMessage

open class IMessageCallback: IMMessageListener {
    override fun onReceiveNewMessage(message: V2TIMMessage) {

    }
}
