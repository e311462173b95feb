/*
 * String keys for a message's width and height extras.
 */
package com.alteria.sq.chat.contact

object ChatMsgExtKey {
    const val WIDTH = "width"
    const val HEIGHT = "height"
}
