// Stand-in for the addapp pickers' WheelListView (cn.addapp.pickers.widget, not served by any
// registry), written from the project's calls (AgePop, UserPopAgeBinding): a wheel of text rows that
// is dragged or flung, snaps to the row between the two divider lines and then reports that row to the
// OnWheelChangeListener (only for moves by the user, not for setting selectedIndex).
package cn.addapp.pickers.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import cn.addapp.pickers.common.LineConfig
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt

class WheelListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnWheelChangeListener {
        fun onItemSelected(index: Int, item: String)
    }

    var items: List<String> = emptyList()
        set(value) {
            field = value
            selectedIndex = selectedIndex
            requestLayout()
        }

    var selectedIndex: Int = 0
        set(value) {
            field = if (items.isEmpty()) value.coerceAtLeast(0) else value.coerceIn(0, items.size - 1)
            moving = false
            scroller.forceFinished(true)
            invalidate()
        }

    var lineConfig: LineConfig = LineConfig()
        set(value) {
            field = value
            requestLayout()
        }

    /** Accepted as given; the wheel does not loop (its one caller, AgePop, sets false). */
    var canLoop: Boolean = false

    /** Text size in sp. */
    var textSize: Int = 16
        set(value) {
            field = value
            requestLayout()
        }

    var unSelectedTextColor: Int = Color.GRAY
        set(value) {
            field = value
            invalidate()
        }

    var selectedTextColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    private var listener: OnWheelChangeListener? = null
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val scroller = OverScroller(context)
    private var velocityTracker: VelocityTracker? = null
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var moving = false
    private var position = 0f
    private var lastY = 0f

    fun setOnWheelChangeListener(listener: OnWheelChangeListener?) {
        this.listener = listener
    }

    private fun textPx(): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat(), resources.displayMetrics)

    private fun itemHeight(): Int =
        if (lineConfig.itemHeight > 0) lineConfig.itemHeight else (textPx() * 2.2f).roundToInt()

    // Scroll position in pixels: row i is centred at position i * itemHeight.
    private fun currentPosition(): Float = if (moving) position else selectedIndex * itemHeight().toFloat()

    private fun maxPosition(): Float = ((items.size - 1).coerceAtLeast(0) * itemHeight()).toFloat()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        textPaint.textSize = textPx()
        val textWidth = items.maxOfOrNull { textPaint.measureText(it) } ?: 0f
        val width = textWidth.roundToInt() + paddingLeft + paddingRight
        val height = itemHeight() * VISIBLE_ITEMS + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rowHeight = itemHeight()
        if (rowHeight <= 0) return
        textPaint.textSize = textPx()
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val pos = currentPosition()
        val first = floor(pos / rowHeight).toInt() - VISIBLE_ITEMS / 2 - 1
        val last = first + VISIBLE_ITEMS + 2
        val metrics = textPaint.fontMetrics
        for (i in first..last) {
            if (i < 0 || i >= items.size) continue
            val offset = i * rowHeight - pos
            val rowCenter = centerY + offset
            if (rowCenter < -rowHeight || rowCenter > height + rowHeight) continue
            textPaint.color = if (abs(offset) < rowHeight / 2f) selectedTextColor else unSelectedTextColor
            canvas.drawText(items[i], centerX, rowCenter - (metrics.ascent + metrics.descent) / 2f, textPaint)
        }
        linePaint.color = lineConfig.color
        linePaint.alpha = (lineConfig.alpha.coerceIn(0, 100) * 255 / 100)
        linePaint.strokeWidth = resources.displayMetrics.density
        val top = centerY - rowHeight / 2f
        val bottom = centerY + rowHeight / 2f
        canvas.drawLine(paddingLeft.toFloat(), top, (width - paddingRight).toFloat(), top, linePaint)
        canvas.drawLine(paddingLeft.toFloat(), bottom, (width - paddingRight).toFloat(), bottom, linePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                position = currentPosition()
                moving = true
                scroller.forceFinished(true)
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                position = (position - (event.y - lastY)).coerceIn(0f, maxPosition())
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val tracker = velocityTracker
                tracker?.computeCurrentVelocity(1000, maxFling.toFloat())
                val velocity = tracker?.yVelocity ?: 0f
                tracker?.recycle()
                velocityTracker = null
                if (abs(velocity) > minFling) {
                    scroller.fling(0, position.roundToInt(), 0, -velocity.roundToInt(), 0, 0,
                        0, maxPosition().roundToInt())
                    postInvalidateOnAnimation()
                } else {
                    snap()
                }
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    override fun computeScroll() {
        if (!moving) return
        if (scroller.computeScrollOffset()) {
            position = scroller.currY.toFloat()
            postInvalidateOnAnimation()
        } else if (scroller.isFinished) {
            val rowHeight = itemHeight()
            val target = (position / rowHeight).roundToInt() * rowHeight
            if (abs(target - position) >= 1f) snap() else settle(target / rowHeight)
        }
    }

    // Scroll to the nearest row.
    private fun snap() {
        val rowHeight = itemHeight()
        val target = (position / rowHeight).roundToInt() * rowHeight
        scroller.startScroll(0, position.roundToInt(), 0, target - position.roundToInt(), SNAP_DURATION)
        postInvalidateOnAnimation()
    }

    private fun settle(index: Int) {
        moving = false
        val changed = index != selectedIndex
        selectedIndex = index
        if (changed) listener?.onItemSelected(index, items[index])
    }

    private companion object {
        const val VISIBLE_ITEMS = 5
        const val SNAP_DURATION = 200
    }
}
