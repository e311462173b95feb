/*
 * Converts timestamps given in seconds (each input multiplied by 1000) into China-locale date
 * strings and checks whether a message still falls inside a two-minute withdraw window.
 */
package com.alteria.sq.chat.utils

import com.alteria.sq.good.utils.HiLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ChatTimeUtils {

    fun isCanWithdrawMsg(msTime: Long): Boolean {
        HiLog.i("当前时间： ${System.currentTimeMillis()}   msTime: $msTime")
        // Example: a message sent 90 s ago gives 90000 ms < 120000 ms, so it returns true.
        return (System.currentTimeMillis() - (msTime * 1000)) < 2 * 60 * 1000
    }

    fun timeToDate(msTime: Long): String {
        val date = Date(msTime*1000)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return sdf.format(date)
    }

    fun toMsTime(msTime: Long): String {
        val date = Date(msTime*1000)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        return simpleDateFormat.format(date)
    }

}
