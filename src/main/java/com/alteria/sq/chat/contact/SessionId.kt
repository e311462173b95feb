/*
 * Constant string ids for the built-in system, interaction and payment sessions, each paired with
 * a conversation id.
 */
package com.alteria.sq.chat.contact

object SessionId {
    const val SYSTEM_MSG = "hsq_sys_001"          //系统消息
    /**
     * Each _CID value is its plain id prefixed with c2c_.
     */
    const val SYSTEM_MSG_CID = "c2c_hsq_sys_001"
    const val HD_MSG = "hsq_moment_003"           //评论点赞消息
    const val HD_MSG_CID = "c2c_hsq_moment_003"
    const val PAY_MSG = "hsq_pay_002"             //账户相关系统推送通知
    const val PAY_MSG_CID = "c2c_hsq_pay_002"

}
