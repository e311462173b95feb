/*
 * Formats a byte count in steps of 1024, with the default locale's decimal mark: 1536 gives
 * 1.50KB. Values under 1024 print as bytes, and GB is the largest unit, so 2^40 gives 1024.00GB.
 */
package com.alteria.sq.file.utils

import java.util.Locale

/**
 * 文件大小格式化：B、KB、MB、GB，保留两位小数
 */
object FileSizeUtils {

    fun formatFileSize(size: Int): String = formatFileSize(size.toLong())

    fun formatFileSize(size: Long): String {
        if (size < 1024) return "${size}B"
        val units = arrayOf("KB", "MB", "GB")
        var value = size / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.getDefault(), "%.2f%s", value, units[unit])
    }
}
