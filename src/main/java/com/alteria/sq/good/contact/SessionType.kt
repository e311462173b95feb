/*
 * Integer codes telling one-to-one sessions (1) apart from group sessions (2).
 */
package com.alteria.sq.good.contact

object SessionType {
    /**
     * 单聊会话类型
     */
    const val SINGLE_CHAT = 1

    /**
     * 群聊会话类型
     */
    const val GROUP_CHAT = 2


}
