/*
 * Date helpers that all work in the device's default time zone. One compares two millisecond
 * timestamps by calendar day, one formats a timestamp with a fixed pattern, and one gives the
 * current UTC offset as a GMT string.
 */
package com.tencent.tga.liveplugin.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {
    /**
     * startTime早于endTime
     * 即使不足24小时，只要在不同的日历天也算true， 比如startTime为昨天6点，endTime为今天1点，就算true
     */
    fun isDifDays(startTime: Long, endTime: Long): Boolean {
        // A start time of zero is treated as unset and always gives true.
        if (startTime == 0L) {
            return true
        }
        val smCalendar = Calendar.getInstance()
        smCalendar.time = Date(startTime)
        val smYear = smCalendar.get(Calendar.YEAR)
        val smMonth = smCalendar.get(Calendar.MONTH) + 1
        val smDay = smCalendar.get(Calendar.DAY_OF_MONTH)
        val emCalendar = Calendar.getInstance()
        emCalendar.time = Date(endTime)
        val emYear = emCalendar.get(Calendar.YEAR)
        val emMonth = emCalendar.get(Calendar.MONTH) + 1
        val emDay = emCalendar.get(Calendar.DAY_OF_MONTH)
        // The same calendar day gives false. Otherwise the result is whether endTime is later, so
        // an end on an earlier day also gives false.
        return if (smYear == emYear && smMonth == emMonth && smDay == emDay) {
            false
        } else endTime > startTime
    }

    /**
     * A time in milliseconds as yyyy-MM-dd HH:mm:ss.
     */
    @JvmStatic
    fun getYMDHMS(timeMs: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(timeMs))
    }

    /**
     * The device's time zone as GMT+hh:mm, e.g. GMT+08:00.
     */
    @JvmStatic
    fun getCurrentTimeZoneGMT(): String {
        // The offset includes daylight saving at this instant. For example, 330 minutes gives sign
        // +, hours 05 and minutes 30, which formats as GMT+05:30.
        val offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
        val sign = if (offsetMinutes < 0) "-" else "+"
        return String.format(Locale.US, "GMT%s%02d:%02d", sign, Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60)
    }
}
