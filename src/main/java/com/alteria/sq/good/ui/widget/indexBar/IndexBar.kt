/*
 * Draws a vertical strip of index letters and scrolls a LinearLayoutManager list when a letter is
 * touched. setSourceDatas first tags each bean with the pinyin initial of its target text's first
 * character, looking non-Latin characters up by their GBK byte code. It then reorders the caller's
 * list in place and picks the letters to draw. onDraw splits the padded height evenly among those
 * letters. onTouchEvent maps a touch to the same slots, shows the letter in the optional pressed
 * TextView and scrolls to the first bean carrying it.
 */
package com.alteria.sq.good.ui.widget.indexBar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alteria.sq.good.ui.widget.indexBar.bean.BaseIndexPinyinBean
import java.nio.charset.Charset

/**
 * 右侧字母索引条：按拼音首字母给数据打标签并排序，触摸字母时滚动列表到该字母的第一项
 */
class IndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    companion object {
        /**
         * 27 tags, A to Z followed by #, in the order they are drawn; # collects anything indexTag
         * cannot place.
         */
        private val ALL_INDEX = ('A'..'Z').map { it.toString() } + "#"
        // GB2312 一级汉字按拼音排列，以下为各首字母的第一个字
        private const val BOUNDARY_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝"
        /**
         * Pairs by index with BOUNDARY_CHARS, both holding 23 entries; I, U and V are absent, so
         * those tags come only from Latin first characters.
         */
        private const val BOUNDARY_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ"
        private const val GB2312_LEVEL1_END = 0xD7FA
        private val GBK = Charset.forName("GBK")
        /**
         * Computed once; the indexOfLast search in indexTag assumes these codes ascend in the same
         * order as BOUNDARY_LETTERS.
         */
        private val BOUNDARY_CODES = BOUNDARY_CHARS.map { gbCode(it) }

        private fun gbCode(c: Char): Int {
            val bytes = c.toString().toByteArray(GBK)
            // Infix calls evaluate left to right, so this is (b0 and 0xff) shl 8, then or'd with
            // the masked second byte; masking stops negative bytes from sign-extending. Anything
            // that does not encode to exactly two bytes, such as an ASCII digit, gives 0.
            return if (bytes.size == 2) (bytes[0].toInt() and 0xff shl 8) or (bytes[1].toInt() and 0xff) else 0
        }

        // 首字的拼音首字母，字母原样大写，其他返回 #
        fun indexTag(target: String): String {
            // Empty text has no first character and is tagged #.
            val c = target.firstOrNull() ?: return "#"
            // Latin letters skip the code lookup, so "apple" and "Apple" both give A.
            if (c in 'a'..'z' || c in 'A'..'Z') return c.uppercaseChar().toString()
            val code = gbCode(c)
            // Codes below the first boundary, including the 0 that gbCode returns for a digit, and
            // codes from GB2312_LEVEL1_END up fall outside the table and get #.
            if (code < BOUNDARY_CODES[0] || code >= GB2312_LEVEL1_END) return "#"
            // Picks the last boundary not above the code: a character whose code lies between the
            // third and fourth boundaries maps to the third letter, C.
            return BOUNDARY_LETTERS[BOUNDARY_CODES.indexOfLast { code >= it }].toString()
        }
    }

    /**
     * Starts as all 27 tags and is reassigned only by setSourceDatas.
     */
    private var mIndexList: List<String> = ALL_INDEX
    private var mNeedRealIndex = false
    private var mSourceDatas: List<BaseIndexPinyinBean> = emptyList()
    private var mPressedShowTextView: TextView? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    fun setPressedShowTextView(textView: TextView): IndexBar {
        mPressedShowTextView = textView
        return this
    }

    // true：只显示数据中出现的字母
    fun setNeedRealIndex(needRealIndex: Boolean): IndexBar {
        mNeedRealIndex = needRealIndex
        return this
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager): IndexBar {
        mLayoutManager = layoutManager
        return this
    }

    /**
     * 计算每项的索引字母，并把参与索引的项按字母排序（# 在最后），不参与的项保持在前面
     */
    fun setSourceDatas(datas: MutableList<out BaseIndexPinyinBean>): IndexBar {
        // Only participating beans are tagged; the others keep whatever baseIndexTag they already
        // had.
        datas.forEach { if (it.isNeedToPinyin()) it.baseIndexTag = indexTag(it.getTarget()) }
        val top = datas.filter { !it.isNeedToPinyin() }
        // '[' follows 'Z' in character order, so mapping # to it sorts # beans after Z; sortedBy
        // is stable, so beans sharing a letter keep their incoming order.
        val sorted = datas.filter { it.isNeedToPinyin() }.sortedBy { if (it.baseIndexTag == "#") "[" else it.baseIndexTag }
        @Suppress("UNCHECKED_CAST")
        (datas as MutableList<BaseIndexPinyinBean>).apply {
            clear()
            addAll(top)
            addAll(sorted)
        }
        // The same list object is kept, so touch positions are indexes into it and the list the
        // RecyclerView shows needs this same order.
        mSourceDatas = datas
        // Real indexes keep only tags present among sorted beans, still in A-Z-# order; with no
        // participating beans the list is empty, which turns off drawing and touch.
        // setNeedRealIndex therefore affects only lists set after it.
        mIndexList = if (mNeedRealIndex) ALL_INDEX.filter { tag -> sorted.any { it.baseIndexTag == tag } } else ALL_INDEX
        return this
    }

    override fun onDraw(canvas: Canvas) {
        if (mIndexList.isEmpty()) return
        // Each tag gets an equal slice of the padded height: 540 px, no padding and 27 tags give
        // 20 px slices, so tag i is centered at 20 * (i + 0.5).
        val itemHeight = (height - paddingTop - paddingBottom).toFloat() / mIndexList.size
        val fm = mPaint.fontMetrics
        mIndexList.forEachIndexed { i, tag ->
            val centerY = paddingTop + itemHeight * (i + 0.5f)
            // ascent is negative, so subtracting half of ascent + descent lowers the baseline
            // until the glyphs are centered on centerY.
            canvas.drawText(tag, width / 2f, centerY - (fm.ascent + fm.descent) / 2, mPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mIndexList.isEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val itemHeight = (height - paddingTop - paddingBottom).toFloat() / mIndexList.size
                // Uses the same slices as onDraw; toInt truncates and coerceIn clamps. For
                // example, y = 45 with 20 px slices gives index 2 (C), and touches past either end
                // map to the first or last tag.
                val index = ((event.y - paddingTop) / itemHeight).toInt().coerceIn(0, mIndexList.size - 1)
                val tag = mIndexList[index]
                mPressedShowTextView?.apply {
                    text = tag
                    visibility = VISIBLE
                }
                // Beans kept at the top are skipped; a tag with no bean, possible when all 27 are
                // shown, leaves the list where it is.
                val position = mSourceDatas.indexOfFirst { it.isNeedToPinyin() && it.baseIndexTag == tag }
                // An offset of 0 puts the found item at the top edge.
                if (position >= 0) mLayoutManager?.scrollToPositionWithOffset(position, 0)
            }
            else -> mPressedShowTextView?.visibility = GONE
        }
        // Returning true on ACTION_DOWN makes the gesture's later MOVE and UP events arrive here,
        // where UP and CANCEL hide the pressed text.
        return true
    }
}
