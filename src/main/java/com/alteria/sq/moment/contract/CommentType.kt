/*
 * Distinguishes comments (1) from replies (2) by integer code.
 */
package com.alteria.sq.moment.contract

object CommentType {
    /**
     * 评论
     */
    const val COMMENT = 1

    /**
     * 回复
     */
    const val REPLY = 2
}
