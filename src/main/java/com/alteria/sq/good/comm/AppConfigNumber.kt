/*
 * Holds a single limit: at most five saved communities.
 */
package com.alteria.sq.good.comm

object AppConfigNumber {

    /**
     * 最大保存社区数量
     */
    const val MAX_COMMUNITY_COUNT = 5

}
