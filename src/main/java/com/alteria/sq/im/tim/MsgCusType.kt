/*
 * Holds custom message type codes; TIPS is 1.
 */
package com.alteria.sq.im.tim

object MsgCusType {
    /**
     * 提示
     */
    const val TIPS = 1

}
