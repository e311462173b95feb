/*
 * Turns millisecond timestamps into display strings with SimpleDateFormat patterns under
 * Locale.CHINESE, in the JVM default time zone. Four functions just apply a fixed pattern, while
 * momentCommentDateStr picks a relative label from Joda-Time day and hour distances to now plus
 * Calendar day and hour fields.
 */
package com.alteria.sq.moment.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours

object DateUtils {
    fun momentDateStr(ts: Long): String {
        val date = Date(ts)
        val format = SimpleDateFormat("yyyy.MM.dd", Locale.CHINESE)
        return format.format(date)
    }

    fun momentTimeStr(ts: Long): String {
        val date = Date(ts)
        val format = SimpleDateFormat("HH:mm", Locale.CHINESE)
        return format.format(date)
    }

    fun timeDateStr(ts: Long): String {
        val date = Date(ts)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
        return format.format(date)
    }

    fun momentCommentTimeStr(ts: Long): String {
        val date = Date(ts)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
        return format.format(date)
    }

    fun momentCommentDateStr(ts: Long): String {
        // Kept as the result when the timestamp is one whole day away and the hour check below
        // does not pass.
        var dateStr = "昨天 "
        val calendar = Calendar.getInstance(Locale.CHINESE).apply {
            timeInMillis = ts
        }
        val targetDay = calendar.get(Calendar.DAY_OF_MONTH)

        val timeStamp = DateTime(ts)

        val nowCalendar = Calendar.getInstance(Locale.CHINESE)
        val nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH)
        val nowHour = nowCalendar.get(Calendar.HOUR_OF_DAY)

        val nowTimeStamp = DateTime()

        // abs makes a future timestamp rank like one equally far in the past.
        val dayDistance = abs(Days.daysBetween(timeStamp, nowTimeStamp).days)
        val hourDistance = abs(Hours.hoursBetween(timeStamp, nowTimeStamp).hours)

        if (dayDistance < 1) {
            if (targetDay - nowDay == 1) {
                dateStr = "昨天 "
            } else if (hourDistance - nowHour < 0) {
                dateStr = "刚刚"
            } else {
                dateStr = "昨天"
            }
        } else if (dayDistance == 1) {
            val hourOfDay = hourDistance - nowHour
            // Example at 10:00: a timestamp 40 hours back gives 40 - 10 = 30, which is over 24.
            if (hourOfDay - 24 > 0) {
                dateStr = "前天 "
            }
        } else {
            // Two or more whole days away, only the clock time is shown.
            dateStr = SimpleDateFormat("HH:mm", Locale.CHINESE).format(Date(ts))
        }
        return dateStr
    }
}
