/*
 * Throttles clicks on whole items in the same way: onItemClick forwards to the abstract
 * onItemClicked only when more than interval ms have passed since the last forwarded click.
 */
package com.alteria.sq.good.utils.click

import android.os.SystemClock
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlin.math.abs

/**
 *    item 防止重复点击
 */
abstract class OnItemSingleClickListener(private val interval: Long = 1000) :
    OnItemClickListener {
    private var mLastClickTime = 0L
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot stall the throttle;
        // the test is strict, so with the default a click exactly 1000 ms later is still dropped.
        val currentTimeMillis = SystemClock.elapsedRealtime()
        if (abs(currentTimeMillis - mLastClickTime) > interval) {
            mLastClickTime = currentTimeMillis
            onItemClicked(adapter, view, position)
        }
    }

    abstract fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
