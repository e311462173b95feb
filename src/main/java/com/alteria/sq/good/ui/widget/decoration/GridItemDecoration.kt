/*
 * Adds gaps around grid items and paints them. getItemOffsets reserves space for each item from
 * its column and row, and onDraw fills the area between each child's decorated bounds and its own
 * edges with one paint. Instances come only from Builder, which turns dimension and color
 * resources into pixels and ARGB first. With any layout manager other than GridLayoutManager or
 * StaggeredGridLayoutManager, each item gets only a right and a bottom gap.
 */
package com.alteria.sq.good.ui.widget.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 网格间距：列之间 horizontalSpan，行之间 verticalSpan，间隙用 color 填充；
 * showLastLine 为 false 时最后一行下方不留间距
 */
class GridItemDecoration private constructor(
    private val horizontalSpan: Int,
    private val verticalSpan: Int,
    @ColorInt color: Int,
    private val showLastLine: Boolean
) : RecyclerView.ItemDecoration() {

    private val mPaint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        val (spanCount, column) = when (val lm = parent.layoutManager) {
            is GridLayoutManager -> lm.spanCount to lm.spanSizeLookup.getSpanIndex(position, lm.spanCount)
            is StaggeredGridLayoutManager -> lm.spanCount to (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
            else -> 0 to 0
        }
        if (spanCount > 0) {
            // 平分列间距，保证每列宽度一致
            outRect.left = column * horizontalSpan / spanCount
            // With horizontalSpan=30 and spanCount=3, columns 0, 1 and 2 get left/right insets of
            // 0/20, 10/10 and 20/0. Every item loses 20px in total, so all columns stay equally
            // wide, and each gap between adjacent items is 30px.
            outRect.right = horizontalSpan - (column + 1) * horizontalSpan / spanCount
            // With 7 items in 3 columns, the last row holds 1 item, so only position 6 counts as
            // last; with 6 items, positions 3 to 5 do. This counts positions, so it assumes each
            // item spans one column.
            val lastRowCount = if (itemCount % spanCount == 0) spanCount else itemCount % spanCount
            val isLastRow = position >= itemCount - lastRowCount
            outRect.bottom = if (isLastRow && !showLastLine) 0 else verticalSpan
        } else {
            outRect.right = horizontalSpan
            // Outside a grid, the item with the last adapter position is the only one that can
            // drop its bottom gap.
            outRect.bottom = if (position == itemCount - 1 && !showLastLine) 0 else verticalSpan
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val l = child.left.toFloat()
            val t = child.top.toFloat()
            val r = child.right.toFloat()
            val b = child.bottom.toFloat()
            // These four rects cover the strips left, right, above and below the child inside its
            // decorated bounds, which is exactly the space the offsets reserved. Because this is
            // onDraw, the strips are painted beneath the children.
            c.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), l, bounds.bottom.toFloat(), mPaint)
            c.drawRect(r, bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), mPaint)
            c.drawRect(l, bounds.top.toFloat(), r, t, mPaint)
            c.drawRect(l, b, r, bounds.bottom.toFloat(), mPaint)
        }
    }

    /**
     * The defaults are zero spans, color 0 and showLastLine true. Each setter returns the builder,
     * so calls can be chained before build.
     */
    class Builder(private val context: Context) {
        private var horizontalSpan = 0
        private var verticalSpan = 0
        private var color = 0
        private var showLastLine = true

        fun setHorizontalSpan(@DimenRes span: Int): Builder {
            // The dimension resource is converted to whole pixels when the setter is called, using
            // this context's resources.
            horizontalSpan = context.resources.getDimensionPixelSize(span)
            return this
        }

        fun setVerticalSpan(@DimenRes span: Int): Builder {
            verticalSpan = context.resources.getDimensionPixelSize(span)
            return this
        }

        fun setColor(@ColorInt color: Int): Builder {
            this.color = color
            return this
        }

        fun setColorResource(@ColorRes colorRes: Int): Builder {
            color = ContextCompat.getColor(context, colorRes)
            return this
        }

        fun setShowLastLine(show: Boolean): Builder {
            showLastLine = show
            return this
        }

        fun build(): GridItemDecoration = GridItemDecoration(horizontalSpan, verticalSpan, color, showLastLine)
    }
}
