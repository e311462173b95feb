/*
 * Keeps a drag in this list for as long as the list can use it. On down it asks the parent not to
 * intercept. On each move it lets the parent intercept only for a mostly horizontal drag the list
 * can no longer scroll in that direction. Up or cancel withdraws the request.
 */
package com.alteria.sq.good.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * ViewPager2 中的 RecyclerView：竖向滑动时自己处理，横向滑动且自身不能横向滚动时交给 ViewPager2 翻页
 */
class RecyclerViewAtViewPager2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var mStartX = 0f
    private var mStartY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = ev.x
                mStartY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - mStartX
                val dy = ev.y - mStartY
                val horizontal = abs(dx) > abs(dy)
                val canScroll = if (horizontal) canScrollHorizontally(if (dx > 0) -1 else 1)
                else canScrollVertically(if (dy > 0) -1 else 1)
                // dx=-40, dy=10 is a horizontal drag. If canScrollHorizontally(1) is false, the
                // parent may intercept and turn the page. When |dx| equals |dy|, the drag counts
                // as vertical.
                parent.requestDisallowInterceptTouchEvent(canScroll || !horizontal)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
