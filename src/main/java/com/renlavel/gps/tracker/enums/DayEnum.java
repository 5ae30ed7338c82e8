package com.renlavel.gps.tracker.enums;

/**
 * The quick date ranges of the distance summary: today, yesterday, the last seven days, this
 * month and last month.
 */
public enum DayEnum {
    TODAY,
    YESTERDAY,
    WEEK,
    THIS_MONTH,
    LAST_MONTH
}
