/*
 * Resizes the activity's content view when the visible window area shrinks by more than a quarter
 * of the root height, as when a soft keyboard opens, and restores it afterwards. The work runs on
 * every global layout of the first child of android.R.id.content, so assistActivity needs the
 * content view set first.
 */
package com.alteria.sq.good.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 沉浸式（全屏）页面 adjustResize 不生效的问题（Android issue 5497）：
 * 软键盘弹出时把内容高度缩到可见区域，收起时恢复
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {

    companion object {
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }

    private val mChildOfContent: View =
        (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
    private var mUsableHeightPrevious = 0

    init {
        // The registered listener keeps this instance reachable, so assistActivity need not store
        // it.
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val rect = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(rect)
        val usableHeightNow = rect.bottom
        // Returning on an unchanged value stops the requestLayout below from causing endless
        // layout passes.
        if (usableHeightNow == mUsableHeightPrevious) return
        val fullHeight = mChildOfContent.rootView.height
        // With a 2000 px root and a visible bottom of 1200, the difference 800 exceeds 500, so the
        // height becomes 1200; back at 2000 it returns to MATCH_PARENT.
        val heightDifference = fullHeight - usableHeightNow
        // 高度差超过屏幕 1/4 视为软键盘弹出
        mChildOfContent.layoutParams.height =
            if (heightDifference > fullHeight / 4) usableHeightNow else FrameLayout.LayoutParams.MATCH_PARENT
        mChildOfContent.requestLayout()
        mUsableHeightPrevious = usableHeightNow
    }
}
