/*
 * Converts strings to numbers without throwing: empty or unparsable input (and null for the Int
 * variant) yields zero instead of an exception.
 */
package com.alteria.sq.good.utils

import android.text.TextUtils

object StringUtils {

    fun strToInt(string: String?): Int {
        try {
            if (string.isNullOrEmpty()) return 0
            // Values outside Int range, such as "3000000000", also throw NumberFormatException and
            // so end as 0.
            return string.toInt()
        } catch (e: NumberFormatException) {
        }
        return 0
    }

    fun strToDouble(string: String): Double {
        try {
            if (TextUtils.isEmpty(string)) return 0.0
            return string.toDouble()
        } catch (e: NumberFormatException) {
        }
        return 0.0
    }

    fun strToLong(string: String): Long {
        try {
            if (TextUtils.isEmpty(string)) return 0
            return string.toLong()
        } catch (e: NumberFormatException) {
        }
        return 0
    }
}
