/*
 * Draws a green bubble behind its children: a rounded rectangle starting 20 px down, with a small
 * triangle in the strip above it. Every constructor builds the paint through initView, and each
 * onDraw pass reads the current size.
 */
package com.alteria.sq.moment.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

class BubbleLinearLayout : LinearLayoutCompat {
    private var mPaint:Paint? = null;
    private var mViewWidth:Int = 0;
    private var mViewHeight:Int = 0;

    constructor(context: Context):super(context){
        initView(null);
    }


    constructor(context: Context,attrs:AttributeSet?):super(context,attrs){
        initView(attrs);
    }

    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int):super(context, attrs, defStyleAttr){
        initView(attrs);
    }

    private fun initView(attrs:AttributeSet?){
        mPaint = Paint().apply {
            isAntiAlias = true;
            isDither = true;
            style = Paint.Style.FILL_AND_STROKE
            color = Color.GREEN
        }
        // A view group skips onDraw without a background unless told otherwise.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        mViewWidth = this.width;
        mViewHeight = this.height;

        super.onDraw(canvas)

        // The body spans the full width below the 20 px triangle strip and uses a corner radius of
        // 10.
        val rectF = RectF(0F,20F,mViewWidth.toFloat(),mViewHeight.toFloat());
        canvas.drawRoundRect(rectF,10F,10F,mPaint!!);

        // Small triangle above the rounded body, positioned from the minimum width
        val path = Path();
        // With a minimumWidth of 100, the apex sits at (75, 0) and the base runs from x=60 to x=90
        // at y=20.
        path.moveTo((minimumWidth - 25).toFloat(),0F);
        path.lineTo((minimumWidth - 10).toFloat(),20F);
        path.lineTo((minimumWidth - 40).toFloat(),20F);
        path.close();
        canvas.drawPath(path,mPaint!!);
        canvas.save();
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }
}
