/*
 * Adds EditText helpers that resize the hint text and read trimmed input.
 */
package com.alteria.sq.good.ext

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText

/**
 * 设置hint字体大小
 */
fun <T : EditText> T.setHintSize(textDpSize: Int) {
    // A blank hint is left as it is; otherwise the trimmed hint is replaced.
    val hintText = hint.toString().trim()
    if (hintText.isNotEmpty()) {
        val spannableString = SpannableString(hintText)
        // The argument true means dp units, and the span covers the whole hint.
        spannableString.setSpan(
            AbsoluteSizeSpan(textDpSize, true),
            0,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setHint(spannableString)
    }
}

fun <T : EditText> T.getStr(): String {
    return text.toString().trim()
}
