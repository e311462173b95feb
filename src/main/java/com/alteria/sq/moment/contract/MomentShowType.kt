/*
 * Integer codes selecting how moments are shown: 0, 1 or 2.
 */
package com.alteria.sq.moment.contract

object MomentShowType {
    /**
     * 默认显示
     */
    const val DEFAULT = 0

    /**
     * 我的发布显示
     */
    const val MY_PUBLISH = 1

    /**
     * 小区动态
     */
    const val COMMUNITY_MOMENT = 2
}
