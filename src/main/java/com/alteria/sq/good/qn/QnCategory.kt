/*
 * Category names that begin each generated upload key before the slash.
 */
package com.alteria.sq.good.qn

object QnCategory {

    const val AVATAR = "avatar"
    const val MOMENT = "moment"
    const val BROADCAST = "broadcast"
    const val FEEDBACK = "feedback"
}
