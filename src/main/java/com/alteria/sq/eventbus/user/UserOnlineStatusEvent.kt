/*
 * Event whose type reports a kick or an expired signature.
 */
package com.alteria.sq.eventbus.user

/**
 * 用户在线状态事件
 */
class UserOnlineStatusEvent(val type: Int) {

    companion object {

        // 踢下线
        const val KICK = 1

        // 签名过期
        const val SIG_EXPIRED = 2

    }

}
