package com.renlavel.gps.tracker.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The date and time helpers under the name the screens use. Every member hands on to
 * DateFormatter, which holds the patterns ("dd/MM/yyyy", "HH:mm", "dd/MM/yyyy HH:mm" ...), so
 * text written by one screen is read back with the same pattern by another.
 */
object DateTimeUtils {
    @JvmField
    val instance: DateTimeUtils = this

    private val formatter: DateFormatter = DateFormatter.instance

    @JvmStatic
    val dateFormat: SimpleDateFormat
        get() = formatter.dateFormat

    @JvmStatic
    val timeFormat: SimpleDateFormat
        get() = formatter.timeFormat

    @JvmStatic
    val twelveHourTimeFormat: SimpleDateFormat
        get() = formatter.twelveHourTimeFormat

    @JvmStatic
    val time12Format: SimpleDateFormat
        get() = formatter.twelveHourTimeFormat

    @JvmStatic
    val time24Format: SimpleDateFormat
        get() = formatter.timeFormat

    @JvmStatic
    val dateTwelveHourFormat: SimpleDateFormat
        get() = formatter.dateTwelveHourFormat

    @JvmStatic
    val minuteFormat: SimpleDateFormat
        get() = formatter.minuteFormat

    @JvmStatic
    val currentDate: String
        get() = formatter.currentDate

    @JvmStatic
    val currentTimestamp: String
        get() = formatter.currentTimestamp

    /** Key for a log entry, "dd-MM-yyyy HH:mm:ss" of now. */
    @JvmStatic
    val logTimestamp: String
        get() = formatter.logTimestamp

    @JvmStatic
    fun toDisplayDateTime(date: String?): String? = DateFormatter.toDisplayDateTime(date)

    @JvmStatic
    fun to12HourFormat(date: String?): String? = DateFormatter.toDisplayDateTime(date)

    @JvmStatic
    fun toTwelveHourFormat(date: String?): String? = DateFormatter.toDisplayDateTime(date)

    /** A timestamp from the server shown in the 12-hour display form. */
    @JvmStatic
    fun formatTimestamp(date: String?): String? = DateFormatter.toDisplayDateTime(date)

    /** The 12-hour time part of a date time, e.g. "02:10:15 AM"; null when it can't be read. */
    @JvmStatic
    fun convertTime(dateTime: String?): String? = DateFormatter.toDisplayDateTime(dateTime)?.substringAfter(" ")

    @JvmStatic
    fun parseDate(date: String?): Date = formatter.parseDate(date)

    @JvmStatic
    fun parseTime(time: String?): Date? = formatter.parseTime(time)

    @JvmStatic
    fun parseDateTime(date: String?): Date? = formatter.parseDateTime(date)

    @JvmStatic
    fun parseMinuteDate(date: String?): Date? = formatter.parseMinuteDate(date)

    @JvmStatic
    fun normalizeTime(time: String?): String? = formatter.normalizeTime(time)

    @JvmStatic
    fun to24HourTime(time: String?): String? = formatter.normalizeTime(time)

    @JvmStatic
    fun buildDateRange(from: String?, to: String?): String = formatter.buildDateRange(from, to)

    @JvmStatic
    fun elapsedTime(from: Date?, to: Date?, unit: TimeUnit): Long = formatter.elapsedTime(from, to, unit)

    @JvmStatic
    fun getDateDifference(from: Date?, to: Date?, unit: TimeUnit): Long = formatter.elapsedTime(from, to, unit)

    @JvmStatic
    fun timeAgo(dateTime: String?, context: Context, zoneId: String?): String =
        formatter.timeAgo(dateTime, context, zoneId)

    @JvmStatic
    fun formatDuration(seconds: Long): String = formatter.formatDuration(seconds)

    @JvmStatic
    fun formatDurationHms(seconds: Long): String = formatter.formatDurationHms(seconds)

    @JvmStatic
    fun formatDurationWithSeconds(seconds: Long): String = formatter.formatDurationWithSeconds(seconds)

    @JvmStatic
    fun formatHoursMinutes(seconds: Long): String = formatter.formatHoursMinutes(seconds)

    @JvmStatic
    fun formatElapsedClock(seconds: Long): String = formatter.formatElapsedClock(seconds)

    @JvmStatic
    fun formatCompactDuration(seconds: Long): String = formatter.formatCompactDuration(seconds)

    @JvmStatic
    fun formatDecimal(value: Double): String = formatter.formatDecimal(value)

    @JvmStatic
    fun formatValue(value: Double): String = formatter.formatValue(value)
}
