/*
 * Builds a SpannableString that colours, and optionally makes clickable, the characters from
 * startIndex inclusive to endIndex exclusive; the four-argument overload passes no click span.
 */
package com.alteria.sq.good.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

/**
 * @description: 处理文字添加 点击事件
 */
object TextSpnUtils {

    fun textClickSpan(text: String, startIndex: Int, endIndex: Int, discolor: Int): SpannableString {
       return textClickSpan(text, startIndex,endIndex,discolor,null)
    }


    fun textClickSpan(
        text: String, startIndex: Int, endIndex: Int,
        discolor: Int, click: ClickableSpan?): SpannableString {
        val sp = SpannableString(text)
        click?.let {
            // Indices must lie within text with start <= end, or setSpan throws
            // IndexOutOfBoundsException.
            sp.setSpan(click, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        sp.setSpan(
            ForegroundColorSpan(UITools.getColor(discolor)),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sp
    }
}
