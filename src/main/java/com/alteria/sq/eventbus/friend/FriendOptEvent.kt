/*
 * Event carrying a friend id, one of the operation codes below, and an optional extra string.
 */
package com.alteria.sq.eventbus.friend

/**
 * 好友操作事件
 */
class FriendOptEvent(
    val friendId: String,
    val type: Int,
    val extStr: String? = null, // 扩展字符串
) {

    companion object {

        // 添加好友
        const val ADD = 1

        // 删除好友
        const val DELETE = 2

        // 设置好友备注
        const val SETTING_REMARK = 3

    }

}
