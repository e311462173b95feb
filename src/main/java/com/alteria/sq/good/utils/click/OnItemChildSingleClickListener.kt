/*
 * Throttles clicks on child views inside adapter items: each click checks the time since the last
 * accepted click and forwards to onItemClicked only once the interval has passed.
 */
package com.alteria.sq.good.utils.click

import android.os.SystemClock
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import kotlin.math.abs

/**
 *    item 子控件防止重复点击
 */

abstract class OnItemChildSingleClickListener(private val interval: Long = 1000) :
    OnItemChildClickListener {
    /**
     * One timestamp per listener instance, so an accepted click on any position or child blocks
     * all the others for interval ms, and a dropped click leaves the timestamp unchanged.
     */
    private var mLastClickTime = 0L
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        if (abs(currentTimeMillis - mLastClickTime) > interval) {
            mLastClickTime = currentTimeMillis
            onItemClicked(adapter, view, position)
        }
    }

    abstract fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
