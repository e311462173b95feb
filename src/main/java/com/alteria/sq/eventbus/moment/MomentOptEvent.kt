/*
 * Event describing one operation on a moment by id; optType takes a code below and commentCount
 * defaults to 0.
 */
package com.alteria.sq.eventbus.moment

/**
 * 广播操作事件
 */
class MomentOptEvent(
    val momentId: String,
    val optType: Int, // 操作类型
    val commentCount: Int = 0
) {

    companion object {

        // 广播取消点赞
        const val OPT_LIKE_CANCEL = 0

        // 广播点赞
        const val OPT_LIKE_ADD = 1

        // 增加（回复）评论
        const val OPT_COMMENT_ADD = 3

        // 删除评论
        const val OPT_COMMENT_DELETE = 4

        // 删除广播
        const val OPT_DELETE_MOMENT = 5

        // 置顶广播
        const val OPT_TOP_MOMENT = 6

    }

}
