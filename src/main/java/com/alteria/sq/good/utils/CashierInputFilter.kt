/*
 * Accepts an edit only if the text it would produce matches moneyRegex, and repairs a leading
 * decimal point by prefixing 0.
 */
package com.alteria.sq.good.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 金额输入过滤：只能输入数字和一个小数点，小数最多两位，整数部分不能以 0 开头（0.xx 除外）
 */
class CashierInputFilter : InputFilter {
    private val moneyRegex = Regex("^(0|[1-9]\\d*)(\\.\\d{0,2})?$")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val input = source.subSequence(start, end)
        // 删除不限制
        if (input.isEmpty()) return null
        // A null return keeps the input and an empty one drops it: "12.3" plus "4" passes, "12.34"
        // plus "5" is dropped, and "." typed into empty text becomes "0.".
        val result = dest.replaceRange(dstart, dend, input).toString()
        if (moneyRegex.matches(result)) return null
        // 首位输入小数点时补 0
        if (result.startsWith(".") && moneyRegex.matches("0$result")) return "0$input"
        return ""
    }
}
