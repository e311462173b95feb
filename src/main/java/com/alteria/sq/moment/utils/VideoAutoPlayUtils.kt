/*
 * Singleton holding a last-played list index, where -1 means none yet.
 */
package com.alteria.sq.moment.utils

import com.alteria.sq.moment.bean.MomentBean

object VideoAutoPlayUtils {
    private var mLastPlayIndex = -1

    fun autoPlay(momentList: List<MomentBean>) {
    }
}
