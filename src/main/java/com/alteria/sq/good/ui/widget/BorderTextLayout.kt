/*
 * Draws a captioned frame around its child views: the top edge is split by a text caption, and
 * solid lines close the bottom and both sides. Styled attributes are read once in initView, then
 * init builds the three paints from those values. dispatchDraw measures the caption on every pass,
 * sets the top padding and draws the lines after the children.
 */
package com.alteria.sq.good.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.alteria.sq.good.R
import com.alteria.sq.good.utils.HiLog

/**
 * 自定义边框线，用于 验证码(登录) 分割线
 */
class BorderTextLayout : LinearLayoutCompat {

    private var mBorderColor = Color.GRAY //边框线颜色
    private var mBorderSize = 1  //边框线大小
    /**
     * Converted to px when the field is set, so the attribute override and the default are both in
     * px.
     */
    private var mTextStartLineWidth = 30.dp  //主标题距离边框左边的宽度
    private var mBorderText = "请输入验证码" //主标题文本
    private var mBorderTextColor = Color.BLACK //主标题字体颜色
    /**
     * Used as raw px with no density scaling, unlike the start width.
     */
    private var mBorderTextSize = 50 //主标题字体大小

    private lateinit var mTextPaint: Paint //文字画笔
    private lateinit var mTopLinePaint: Paint //顶部边框画笔
    private lateinit var mLinePaint: Paint //边框画笔


    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // When attrs is null, as with the one-argument constructor, every default above is kept.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.BorderTextLayout)
            mBorderColor =
                typedArray.getColor(R.styleable.BorderTextLayout_bord_color, mBorderColor)
            mBorderSize =
                typedArray.getDimensionPixelSize(R.styleable.BorderTextLayout_bord_size, mBorderSize)
            mTextStartLineWidth = typedArray.getDimensionPixelSize(
                R.styleable.BorderTextLayout_text_startLine_width,
                mTextStartLineWidth
            )
            mBorderText = typedArray.getString(R.styleable.BorderTextLayout_bord_text) ?: mBorderText
            mBorderTextColor = typedArray.getColor(
                R.styleable.BorderTextLayout_bord_text_color,
                mBorderTextColor
            )
            mBorderTextSize = typedArray.getDimensionPixelSize(
                R.styleable.BorderTextLayout_bord_text_size,
                mBorderTextSize
            )
            typedArray.recycle()
        }
        // Must run after the attributes are read, or the paints would take the defaults instead of
        // the XML values.
        init()
    }

    private fun init() {
        /*文本画笔初始化*/
        mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint.color = mBorderTextColor
        mTextPaint.textSize = mBorderTextSize.toFloat()

        /*顶部边框画笔初始化*/
        mTopLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTopLinePaint.color = mBorderColor
        // The top segments are drawn at 40% of the border width, so the default 1 px gives 0.4 px.
        mTopLinePaint.strokeWidth = (mBorderSize * 0.4).toFloat()
        mTopLinePaint.style = Paint.Style.STROKE

        /*边框画笔初始化*/
        mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mLinePaint.color = mBorderColor
        mLinePaint.strokeWidth = mBorderSize.toFloat()
        mLinePaint.style = Paint.Style.STROKE
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The frame is drawn after the children, so its lines lie on top of them.
        super.dispatchDraw(canvas)
        val width = this.width.toFloat()
        val height = this.height.toFloat()
        val rect = Rect() //矩形区域
        mTextPaint.getTextBounds(
            mBorderText,
            0,
            mBorderText.length,
            rect
        ) //获取文本width 和 height
        val textWidth = rect.width()
        val textHeight = rect.height()
        HiLog.d("绘制文本     width:   $textWidth     height: $textHeight")
        val linePadding = 10.dp
        // The stored start width is already in px. With the default 30 dp at density
        // 2, this is 60 px.
        val mTextStartLineWidth = this.mTextStartLineWidth
        val xStart = mTextStartLineWidth + linePadding
        // The top line runs through the caption's vertical middle; a 40 px caption height gives y
        // = 21.
        val yStart = (textHeight / 2 + 1).toFloat() //划线的y坐标
        // Top padding equal to the caption height keeps the children below the caption band.
        setPadding(0, textHeight, 0, 0)
        canvas.drawLine(
            0f,
            yStart,
            mTextStartLineWidth.toFloat(),
            yStart,
            mTopLinePaint
        ) //绘制顶部主文本左侧边线
        // The baseline is set at the caption height, so the text fills the band above the
        // children.
        canvas.drawText(
            mBorderText,
            xStart.toFloat(),
            textHeight.toFloat(),
            mTextPaint
        ) //绘制主文本
        // At density 2, the start is 60 px and the gap is 20 px, so xStart is 80; a 200 px caption
        // ends the gap at 300, and the right segment runs from there to the full width.
        val textEnd = xStart + textWidth + linePadding
        canvas.drawLine(
            textEnd.toFloat(), yStart, width, yStart,
            mTopLinePaint
        ) //绘制顶部主文本右侧边线

        /*实线边框绘制*/
        canvas.drawLine(0f, height, width, height, mLinePaint) //底部边线
        // Both side lines start at yStart, so they meet the top segments and no corner is left
        // open.
        canvas.drawLine(0f, yStart, 0f, height, mLinePaint) //左侧边线
        canvas.drawLine(width, yStart, width, height, mLinePaint) //右侧边线
    }


    // 将dp转换为px
    private val Int.dp: Int
        get() = (this * context.resources.displayMetrics.density + 0.5f).toInt()

}
