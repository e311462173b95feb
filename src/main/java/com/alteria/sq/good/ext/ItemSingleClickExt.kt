/*
 * Adds debounced item and item-child click listeners to BaseQuickAdapter, which drop repeat taps
 * on the same view that fall within intervalTime milliseconds. The last accepted click time is
 * stored on each clicked view through a tag. Because of this, each item view is throttled on its
 * own, and clicks on different views do not block one another.
 */
package com.alteria.sq.good.ext

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlin.math.absoluteValue

fun <T : BaseQuickAdapter<*, *>> T.setOnItemSingleClickListener(
    intervalTime: Long = 1200,
    block: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    this.setOnItemClickListener(object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val currentTime = SystemClock.elapsedRealtime()
            // With the default 1200, a view that was never clicked reads 0, so the first tap
            // passes. A second tap 500 ms later gives 500, which is not above 1200, so it is
            // dropped.
            val interval = (currentTime - view.lastItemClickTime).absoluteValue
            if (interval > intervalTime || this@setOnItemSingleClickListener is Checkable) {
                // Only accepted clicks update the stored time, so the window runs from the last
                // accepted tap.
                view.lastItemClickTime = currentTime
                block.invoke(this@setOnItemSingleClickListener, view, position)
            }
        }
    })
}

fun <T : BaseQuickAdapter<*, *>> T.setOnItemChildSingleClickListener(
    intervalTime: Long = 1200,
    block: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    this.setOnItemChildClickListener(object : OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val currentTime = SystemClock.elapsedRealtime()
            val interval = (currentTime - view.lastItemClickTime).absoluteValue
            if (interval > intervalTime || this@setOnItemChildSingleClickListener is Checkable) {
                view.lastItemClickTime = currentTime
                block.invoke(this@setOnItemChildSingleClickListener, view, position)
            }
        }
    })
}

// 上次点击时间保存在View的tag中
var <V : View> V.lastItemClickTime: Long
    set(value) = this.setTag(1766613352, value)
    get() = this.getTag(1766613352) as? Long ?: 0L
