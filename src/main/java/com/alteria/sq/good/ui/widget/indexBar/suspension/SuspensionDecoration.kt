/*
 * Draws a letter header above the first item of each run of equal baseIndexTag values, plus a
 * pinned copy of the current header at the list top. getItemOffsets reserves mTitleHeight pixels
 * above each group-first item and onDraw paints the header into that gap. onDrawOver paints the
 * first visible item's header over the children at the top padding. Adapter positions index
 * straight into mDatas, so it needs the adapter's order, such as the list reordered by
 * IndexBar.setSourceDatas.
 */
package com.alteria.sq.good.ui.widget.indexBar.suspension

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.good.ui.widget.indexBar.bean.BaseIndexPinyinBean

/**
 * 按索引字母分组的标题栏：每组第一项上方画标题，列表顶部悬停当前组的标题
 */
class SuspensionDecoration(context: Context, datas: List<BaseIndexPinyinBean>) : RecyclerView.ItemDecoration() {

    /**
     * Holds the list passed in, not a copy, so in-place reordering of that list shows on the next
     * draw.
     */
    private var mDatas: List<BaseIndexPinyinBean> = datas
    private val density = context.resources.displayMetrics.density
    /**
     * Default 30 dp converted to pixels; setTitleHeight replaces it with a raw pixel value.
     */
    private var mTitleHeight = (30 * density).toInt()
    private val mTitlePaddingLeft = 16 * density
    private val mBgPaint = Paint().apply { color = Color.parseColor("#F5F5F5") }
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 14 * density
    }

    fun setColorTitleBg(color: Int): SuspensionDecoration {
        mBgPaint.color = color
        return this
    }

    fun setTitleHeight(height: Int): SuspensionDecoration {
        mTitleHeight = height
        return this
    }

    fun setTitleFontSize(size: Int): SuspensionDecoration {
        // Taken as pixels, unlike the 14 dp default.
        mTextPaint.textSize = size.toFloat()
        return this
    }

    fun setDatas(datas: List<BaseIndexPinyinBean>): SuspensionDecoration {
        mDatas = datas
        return this
    }

    private fun tagAt(position: Int): String? {
        // getOrNull gives null for -1 (RecyclerView.NO_POSITION) and for any index past the end.
        val bean = mDatas.getOrNull(position) ?: return null
        // Also null for beans that hide their header or carry the empty default tag, such as those
        // IndexBar leaves at the top untagged.
        return if (bean.isShowSuspension() && bean.baseIndexTag.isNotEmpty()) bean.baseIndexTag else null
    }

    // 该位置是否为一组的第一项
    private fun isGroupFirst(position: Int): Boolean {
        val tag = tagAt(position) ?: return false
        // Compares with the previous bean's raw tag, not tagAt, so tags "", A, A, B make positions
        // 1 and 3 group starts and position 0 none.
        return position == 0 || tag != mDatas.getOrNull(position - 1)?.baseIndexTag
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Other items get no extra space.
        if (isGroupFirst(parent.getChildAdapterPosition(view))) outRect.top = mTitleHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (isGroupFirst(position)) {
                // The header's bottom touches the top of the child's margin box, filling the gap
                // reserved by getItemOffsets.
                val bottom = child.top - (child.layoutParams as RecyclerView.LayoutParams).topMargin
                // The !! holds because isGroupFirst returns true only after tagAt gave a non-null
                // tag.
                drawTitle(c, parent, bottom - mTitleHeight, tagAt(position)!!)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The pinned header follows the first attached child's tag; with no child or no tag
        // nothing is drawn.
        val first = parent.getChildAt(0) ?: return
        val tag = tagAt(parent.getChildAdapterPosition(first)) ?: return
        drawTitle(c, parent, parent.paddingTop, tag)
    }

    private fun drawTitle(c: Canvas, parent: RecyclerView, top: Int, tag: String) {
        val bottom = top + mTitleHeight
        // The background spans the parent's width inside its horizontal padding.
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), bottom.toFloat(), mBgPaint)
        val fm = mTextPaint.fontMetrics
        // Text starts mTitlePaddingLeft (16 dp) past the left padding, with the baseline offset so
        // the glyphs are vertically centered in the bar.
        c.drawText(tag, parent.paddingLeft + mTitlePaddingLeft, (top + bottom) / 2f - (fm.ascent + fm.descent) / 2, mTextPaint)
    }
}
