/*
 * Adds a throttled click listener to any View. The time of the last accepted click is stored in
 * the view's own tag, so each view is throttled on its own, and both overloads read and write the
 * same timestamp.
 */
package com.alteria.sq.good.ext

import android.os.SystemClock
import android.view.View
import android.widget.Checkable

/**
 * 说明 防重复点击设置
 */

//保存上次点击时间所用的 tag key
private const val LAST_CLICK_TIME_STAMP = 1766613352

//上次点击时间(毫秒)
var <V : View> V.lastClickTime: Long
    set(value) = setTag(LAST_CLICK_TIME_STAMP, value)
    get() = getTag(LAST_CLICK_TIME_STAMP) as? Long ?: 0

/**
 * With the default 1000 ms, after an accepted click at 4500 a click at 5200 is dropped and one at
 * 5600 runs block, since the gap must be strictly greater than intervalTime.
 */
fun <V : View> V.setOnSingleClickListener(intervalTime: Long = 1000, block: (V) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = SystemClock.elapsedRealtime()
            // Checkable views skip the throttle, so every toggle reaches block.
            if (Math.abs(currentTime - lastClickTime) > intervalTime || this@setOnSingleClickListener is Checkable) {
                lastClickTime = currentTime
                block(this@setOnSingleClickListener)
            }
        }
    })
}

/**
 * Same rule as above, but forwards the click to an existing OnClickListener.
 */
fun <V : View> V.setOnSingleClickListener(onClickListener: View.OnClickListener, intervalTime: Long = 1000) {
    setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        if (Math.abs(currentTime - lastClickTime) > intervalTime || this is Checkable) {
            lastClickTime = currentTime
            onClickListener.onClick(this)
        }
    }
}
