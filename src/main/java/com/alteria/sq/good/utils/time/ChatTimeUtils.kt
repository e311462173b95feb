/*
 * Turns chat message timestamps into WeChat-style relative labels and answers small timing checks
 * for a chat list. formatSecondMsgTime scales seconds to milliseconds and hands off to
 * formatMsgTime. formatMsgTime measures the whole-day distance from now with Joda Time and picks a
 * label. getTime adds the period-of-day word and the HH:mm time that most labels use. The object
 * holds no state, so each call reads the clock again.
 */
package com.alteria.sq.good.utils.time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours

/**
 *    仿微信显示时间
 */
object ChatTimeUtils {
    /**
     * 是否处于两分钟内
     */
    fun isCanWithdrawMsg(msTime: Long): Boolean {
        // An age under 120000 ms counts; a timestamp in the future gives a negative age and also
        // returns true.
        return System.currentTimeMillis() - msTime < 1000 * 60 * 2
    }

    /**
     * 格式化秒级别的时间戳
     */
    fun formatSecondMsgTime(second: Long): String {
        return formatMsgTime(second * 1000)
    }

    /**
     * 秒级时间戳格式化为 yyyy-MM-dd HH:mm:ss
     */
    fun toMsTime(msTime: Long): String {
        // The argument is multiplied by 1000, so it is read as seconds despite its name, and it is
        // printed in the device's default time zone.
        val date = Date(msTime*1000)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        return simpleDateFormat.format(date)
    }

    /**
     * 获取当前时间
     */
    fun getCurMillisecond():Long {
        return System.currentTimeMillis()
    }
    /**
     * 判断两个时间是否需要间隔显示时间
     */
    fun isShowMsgTime(currentTime: Long, lastTime: Long): Boolean {
        // Both values must use the same unit; the gap must be more than 300 of that unit, so a gap
        // of exactly 300 returns false.
        return currentTime - lastTime > 300L
    }
    //传入毫秒时间戳格式化成上方描述，通过毫秒时间戳先封装为Calendar,并且Days，Hours算是转换为自然数
    /**
     * 格式化毫秒级别的时间戳
     */
    private fun formatMsgTime(msgTimeMillis: Long): String {
        val msgCal = Calendar.getInstance() //当前消息打包时间
        msgCal.setTimeInMillis(msgTimeMillis) //消息的日期
        val msgDay: Int = msgCal.get(Calendar.DAY_OF_MONTH)
        val time = DateTime(msgTimeMillis)
        val nowCal = Calendar.getInstance() //当前时间
        val day: Int = nowCal.get(Calendar.DAY_OF_MONTH)
        val hour: Int = nowCal.get(Calendar.HOUR_OF_DAY)
        val now = DateTime()
        val d: Days = Days.daysBetween(
            time,
            now
        ) //当前日期和第一个日期的间隔天数，自然数
        val h: Hours = Hours.hoursBetween(
            time,
            now
        ) //当前时间和第一个日期的间隔小时数，自然数
        // daysBetween counts only whole days, so a message 23 hours old gives 0 and one 25 hours
        // old gives 1; abs puts future timestamps in the same buckets.
        val dd: Int = Math.abs(d.getDays())
        val hh: Int = Math.abs(h.getHours())
        return when {
            dd < 1 -> {
                val dis = msgDay - day //和当前日期的时间
                when {
                    dis == 1 -> {
                        "昨天    " + time.toString("HH:mm")
                    }
                    // Same calendar date as now means today: now 10:00, message 08:00 is today.
                    time.toLocalDate() == now.toLocalDate() -> {
                        getTime(time)
                    }
                    else -> {
                        "昨天  " + getTime(time)
                    }
                }
            }
            dd == 1 -> {
                // A calendar date before yesterday's: now 10:00, 36h ago falls the day before
                // yesterday; 30h ago falls yesterday.
                if (time.toLocalDate().isBefore(now.toLocalDate().minusDays(1)))  "前天 " + getTime(time) //两天前
                else  "昨天 " + getTime(time)//昨天
            }
            // From two to seven whole days back the label is the weekday; Joda numbers Monday as 1
            // through Sunday as 7, so a message from a Friday gets 周五 followed by the time.
            dd <= 7 -> {
                when (time.dayOfWeek) {
                    1 -> {
                        "周一 " + getTime(time)
                    }
                    2 -> {
                        "周二 " + getTime(time)
                    }
                    3 -> {
                        "周三 " + getTime(time)
                    }
                    4 -> {
                        "周四 " + getTime(time)
                    }
                    5 -> {
                        "周五 " + getTime(time)
                    }
                    6 -> {
                        "周六 " + getTime(time)
                    }
                    7 -> {
                        "周日 " + getTime(time)
                    }
                    else -> {
                        ""
                    }
                }
            }
            else -> {
                // Messages older than that use a Joda pattern with the getTime text inside it; its
                // Chinese characters and digits are outside a–z and A–Z, so Joda copies them
                // literally, giving the month and day followed by, for example, 下午  14:30.
                time.toString("MM月dd日 ${getTime(time)}")
            }
        }
    }

    /**
     * 获取时段描述加时分，例如 "下午  14:30"
     */
    private fun getTime(msgTime: DateTime): String {
        // Hour bands: 0–4 凌晨, 5–10 早上, 11–12 中午, 13–17 下午, 18–23 晚上; for example 12:05 gives 中午
        // 12:05, with two spaces.
        val hourOfDay: Int = msgTime.getHourOfDay()
        val s: String
        s = if (hourOfDay >= 18) {
            "晚上"
        } else if (hourOfDay >= 13) {
            "下午"
        } else if (hourOfDay >= 11) {
            "中午"
        } else if (hourOfDay >= 5) {
            "早上"
        } else {
            "凌晨"
        }
        return "$s  ${msgTime.toString("HH:mm")}"
    }
}
