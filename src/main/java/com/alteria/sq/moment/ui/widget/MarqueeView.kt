/*
 * Draws content on one line and, while rolling, moves it left by elapsed time times mSpeed on
 * every frame. Setting content puts the text back at the right edge; continueRoll starts the loop,
 * and each onDraw schedules the next frame. Nothing in the class stops rolling once it has
 * started.
 */
package com.alteria.sq.moment.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * 跑马灯：content 从右向左循环滚动，continueRoll 开始（继续）滚动
 */
class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        // 14sp, converted to pixels with the scaled density.
        textSize = 14 * resources.displayMetrics.scaledDensity
    }
    // 每毫秒滚动的像素
    private val mSpeed = 0.05f * resources.displayMetrics.density
    private var mOffsetX = 0f
    private var mLastFrameTime = 0L
    private var mIsRolling = false

    var content: String = ""
        set(value) {
            field = value
            // Before layout the width is 0, so content set that early starts at the left edge.
            mOffsetX = width.toFloat()
            invalidate()
        }

    fun continueRoll() {
        if (mIsRolling) return
        mIsRolling = true
        // Resetting the frame time keeps the paused interval out of the first step.
        mLastFrameTime = SystemClock.uptimeMillis()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = mPaint.fontMetrics
        val height = (fm.descent - fm.ascent).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (content.isEmpty()) return
        val fm = mPaint.fontMetrics
        // Subtracting the mean of ascent and descent from the middle centers the glyphs
        // vertically.
        canvas.drawText(content, mOffsetX, height / 2f - (fm.ascent + fm.descent) / 2, mPaint)
        if (!mIsRolling) return
        val now = SystemClock.uptimeMillis()
        // 两帧间隔过长（如曾不可见）时只前进一帧
        mOffsetX -= (now - mLastFrameTime).coerceAtMost(32) * mSpeed
        mLastFrameTime = now
        // 完全移出左侧后从右侧重新进入
        if (mOffsetX < -mPaint.measureText(content)) mOffsetX = width.toFloat()
        postInvalidateOnAnimation()
    }
}
