/*
 * Parses, reformats and builds date-time strings in fixed "dd/MM/yyyy"-style patterns, turns
 * second counts into duration text, and builds relative "time ago" text. All formatters are static
 * and shared by every method and by callers of the getters, so one change to a formatter reaches
 * all of them. zonedFormat's time zone is reassigned on each use by parseDateInZone and
 * getCurrentTimestamp. Most parse failures are logged or swallowed and answered with null, and a
 * few methods fall back to the current time instead.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;

import co.tbtrack.gps.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class DateFormatter {
    private static String logTag = "SynchLog===";
    /**
     * No locale argument, so this pattern uses the device default locale, unlike the Locale.US
     * formatters.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    private static SimpleDateFormat twelveHourTimeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    private static SimpleDateFormat twelveHourSecondsFormat = new SimpleDateFormat("hh:mm:ss a", Locale.US);
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private static SimpleDateFormat minuteFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    private static SimpleDateFormat dateTwelveHourFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);
    private static SimpleDateFormat dateTwelveHourSecondsFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.US);
    /**
     * Its time zone is set again before each use, so it keeps whichever zone was set last.
     */
    private static SimpleDateFormat zonedFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private static SimpleDateFormat logTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    private static DecimalFormat decimalFormat = new DecimalFormat("####0.00");

    /**
     * Shared instance; the constructor is private and most methods are instance methods, so
     * callers go through this field.
     */
    public static final DateFormatter instance = new DateFormatter();

    private DateFormatter() {

    }

    /**
     * Converts a "dd/MM/yyyy HH:mm:ss" (or "dd/MM/yyyy HH:mm") date time to a 12-Hr date time.
     *
     * @param date date time to convert.
     * @return string : eg. "01/07/2018 02:10:15 AM"
     */
    public static String toDisplayDateTime(String date) {
        // Stays null for null or empty input, or when both patterns fail.
        String displayDate = null;
        if (date != null && date.length() > 0) {
            try {
                // The seconds pattern is tried first; "01/07/2018 02:10" lacks ":ss", throws, and
                // is handled by the minute pattern below as "01/07/2018 02:10:00 AM".
                Date mDate = dateTimeFormat.parse(date);
                if (mDate != null) {
                    return dateTwelveHourSecondsFormat.format(mDate);
                }
            } catch (Exception e) {
                try {
                    Date mDate = minuteFormat.parse(date);
                    if (mDate != null) {
                        displayDate = dateTwelveHourSecondsFormat.format(mDate);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The first pattern's error is logged even when the minute fallback succeeds.
                Logger.INSTANCE.logInfo("date is ----" + e);
            }
        }
        return displayDate;
    }

    private Date parseDateInZone(String dateTime, String zoneId) {
        try {
            // A null zoneId falls back to the user's timezone preference.
            zonedFormat.setTimeZone(TimeZone.getTimeZone(zoneId != null ? zoneId : PrefUtils.Companion.getUserTimezone()));
            if (dateTime == null || dateTime.length() == 0) {
                // Formatting now and parsing it back gives the current time in whole seconds, with
                // milliseconds dropped.
                String now = zonedFormat.format(new Date());
                return zonedFormat.parse(now);
            }
            try {
                return zonedFormat.parse(dateTime);
            } catch (Exception e) {
                // Unparseable input is treated as the current time rather than an error.
                String now = zonedFormat.format(new Date());
                return zonedFormat.parse(now);
            }
        } catch (ParseException e) {
            // Only the fallback's re-parse can land here, and it is rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    public SimpleDateFormat getDateTwelveHourFormat() {
        return dateTwelveHourFormat;
    }

    /**
     * Conversion truncates toward zero, so 90,000 ms in MINUTES gives 1; null dates or units other
     * than these four give 0.
     */
    public long elapsedTime(Date from, Date to, TimeUnit unit) {
        long elapsedTime = 0;
        if (to != null && from != null) {
            long mills = to.getTime() - from.getTime();
            if (unit == TimeUnit.MINUTES) {
                elapsedTime = TimeUnit.MILLISECONDS.toMinutes(mills);
            } else if (unit == TimeUnit.SECONDS) {
                elapsedTime = TimeUnit.MILLISECONDS.toSeconds(mills);
            } else if (unit == TimeUnit.HOURS) {
                elapsedTime = TimeUnit.MILLISECONDS.toHours(mills);
            } else if (unit == TimeUnit.DAYS) {
                elapsedTime = TimeUnit.MILLISECONDS.toDays(mills);
            }
        }
        return elapsedTime;
    }

    public String timeAgo(String dateTime, Context context, String zoneId) {
        // Both times are read in the same zone, so the difference does not depend on the zone
        // chosen.
        Date past = parseDateInZone(dateTime, zoneId);
        Date now = parseDateInZone(null, zoneId);
        long nowTime = now != null ? now.getTime() : 0;
        long pastTime = past != null ? past.getTime() : 0;
        long diff = nowTime - pastTime;
        String timeAgo = "";
        // A past time later than now gives a negative diff and the "Wrong device time" text.
        if (diff >= 0) {
            long seconds = 1000;
            long minutes = 60 * seconds;
            long hours = 60 * minutes;
            long days = 24 * hours;
            long onDiff = diff;

            // For 90,300,000 ms this gives 1 day, then 1 hour and 5 minutes from the remainders;
            // seconds are never shown.
            long numberOfDays = onDiff / days;
            onDiff = onDiff % days;

            long numberOfHours = onDiff / hours;
            onDiff = onDiff % hours;

            long numberOfMins = onDiff / minutes;

            // Any gap under one minute reads as "Just Now".
            if (numberOfDays == 0 && numberOfHours == 0 && numberOfMins == 0) {
                return "Just Now";
            }
            if (numberOfDays > 0) {
                if (numberOfDays > 1) {
                    timeAgo += numberOfDays + context.getResources().getString(R.string.date_days) + numberOfHours + context.getResources().getString(R.string.date_hours);
                } else {
                    timeAgo += numberOfDays + context.getResources().getString(R.string.date_day) + numberOfHours + context.getResources().getString(R.string.date_hours);
                }

            } else if (numberOfHours > 0) {
                timeAgo += numberOfHours + context.getResources().getString(R.string.date_hours);
            } else if (numberOfMins <= 0) {
                return "";
            }
            // Minutes are added after the day or hour part, giving "1" day "1" hours "5" min with
            // the resource suffixes.
            timeAgo += numberOfMins + context.getResources().getString(R.string.date_min);
        } else {
            timeAgo = "Wrong device time";
        }
        return timeAgo;
    }

    /**
     * value is in seconds and hours are not capped at 24: 3,700 gives "01:01", 90,000 gives
     * "25:00"; leftover seconds are dropped.
     */
    public String formatHoursMinutes(long value) {
        long hours = value / 3600;
        long minutes = (value % 3600) / 60;
        return String.format("%02d:%02d", hours, minutes);
    }

    public String formatDuration(long seconds) {
        // Leftover seconds are dropped; 90,060 gives 1,501 minutes, 25 hours, then 1 day 1 hour,
        // printed as "1d 1h 1m".
        long totalMinutes = seconds / 60;
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;

        long days = hours / 24;
        hours = hours % 24;

        // Any input under 60 seconds prints "0h 0m"; in other cases zero parts are left out.
        if (days == 0 && hours == 0 && minutes == 0) {
            return "0h 0m";
        } else if (days == 0 && hours == 0) {
            return minutes + "m";
        } else if (days == 0 && minutes == 0) {
            return hours + "h";
        } else if (days == 0) {
            return hours + "h " + minutes + "m";
        } else if (hours == 0 && minutes == 0) {
            return days + "d";
        } else if (hours == 0) {
            return days + "d " + minutes + "m";
        } else if (minutes == 0) {
            return days + "d " + hours + "h";
        } else {
            return days + "d " + hours + "h " + minutes + "m";
        }
    }

    /**
     * Formats duration with seconds included (e.g., "1d 3h 33m 44s" or "3h 33m 44s").
     */
    public String formatDurationWithSeconds(long seconds) {
        // 3,661 splits into 1h 1m 1s; 86,401 gives 1 day and 1 second, printed as "1d 1s".
        long secs = seconds % 60;
        long totalMinutes = seconds / 60;
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;

        long days = hours / 24;
        hours = hours % 24;

        if (days == 0 && hours == 0 && minutes == 0 && secs == 0) {
            return "0h 0m 0s";
        } else if (days == 0 && hours == 0 && minutes == 0) {
            return secs + "s";
        } else if (days == 0 && hours == 0 && secs == 0) {
            return minutes + "m";
        } else if (days == 0 && minutes == 0 && secs == 0) {
            return hours + "h";
        } else if (days == 0 && hours == 0) {
            return minutes + "m " + secs + "s";
        } else if (days == 0 && minutes == 0) {
            return hours + "h " + secs + "s";
        } else if (days == 0 && secs == 0) {
            return hours + "h " + minutes + "m";
        } else if (days == 0) {
            return hours + "h " + minutes + "m " + secs + "s";
        } else if (hours == 0 && minutes == 0) {
            return secs == 0 ? days + "d" : days + "d " + secs + "s";
        } else if (hours == 0) {
            return days + "d " + minutes + "m " + secs + "s";
        } else if (minutes == 0) {
            return days + "d " + hours + "h " + secs + "s";
        } else if (secs == 0) {
            return days + "d " + hours + "h " + minutes + "m";
        } else {
            return days + "d " + hours + "h " + minutes + "m " + secs + "s";
        }
    }

    public String formatElapsedClock(long seconds) {
        // The day field appears only from one full day: 90,061 gives "01:01:01:01", while 3,725
        // gives "01:02:05".
        long days = seconds / (24 * 3600L);
        if (days > 0)
            return String.format("%02d:%02d:%02d:%02d", days, (seconds % (24 * 3600L)) / 3600, (seconds % 3600) / 60, seconds % 60);
        else
            return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    public String formatCompactDuration(long seconds) {
        // "%2d" pads to two characters with a space. 3,660 gives " 1H  1M " with a trailing space,
        // and seconds appear only when hours and minutes are both zero, e.g. 45 gives "45S".
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        String elapsed = "";
        if (minutes == 0 && hours != 0) {
            elapsed = String.format("%2dH", hours);
        } else if (hours == 0 && minutes != 0) {
            elapsed = String.format("%2dM", minutes);
        } else if (minutes == 0 && hours == 0) {
            elapsed = String.format("%2dS", seconds % 60);
        } else {
            elapsed = String.format("%2dH %2dM ", hours, minutes);
        }
        return elapsed;
    }

    public String formatDurationHms(long seconds) {
        // 7,200 gives " 2H"; 125 gives " 2M  5S"; 3,605 gives " 1H  0M  5S".
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        String elapsed = "";
        if (minutes == 0 && hours != 0 && secs == 0) {
            elapsed = String.format("%2dH", hours);
        } else if (hours == 0 && minutes != 0) {
            elapsed = String.format("%2dM %2dS", minutes, secs);
        } else if (minutes == 0 && hours == 0) {
            elapsed = String.format("%2dH %2dM %2dS", hours, minutes, secs);
        } else {
            elapsed = String.format("%2dH %2dM %2dS", hours, minutes, secs);
        }
        return elapsed;
    }

    /**
     * Same conversion as toDisplayDateTime, but with no minute-pattern fallback; any failure
     * returns null.
     */
    public String normalizeDateTime(String date) {
        if (date != null && date.length() > 0) {
            try {
                Date mDate = dateTimeFormat.parse(date);
                if (mDate != null) {
                    return dateTwelveHourSecondsFormat.format(mDate);
                }
            } catch (Exception e) {
                Logger.INSTANCE.logInfo("date is ----" + e);
            }
        }
        return null;
    }

    public String normalizeTime(String time) {
        if (time != null && time.length() > 0) {
            try {
                // Reparsing and reformatting zero-pads the fields, so "9:5" comes back as "09:05".
                Date mDate = timeFormat.parse(time);
                if (mDate != null) {
                    return timeFormat.format(mDate);
                }
            } catch (Exception e) {
                Logger.INSTANCE.logInfo("date is ----" + e);
            }
        }
        return null;
    }

    public String getCurrentDate() {
        String date = "";
        try {
            // Uses the device default time zone; an empty string is returned if formatting throws.
            date = dateFormat.format(new Date());
        } catch (Exception e) {

        }
        return date;
    }

    public String getLogTimestamp() {
        try {
            // Dash-separated day, month and year, e.g. "01-07-2018 02:10:15"; the result is empty
            // on failure.
            return logTimeFormat.format(new Date());
        } catch (Exception e) {
            return "";
        }
    }

    public Date parseDate(String date) {
        Date mDate = null;
        if (date != null && date.length() > 0) {
            try {
                mDate = dateFormat.parse(date);
            } catch (Exception e) {
                Logger.INSTANCE.logInfo("date is ----" + e);
            }
        }
        // Never returns null; null, empty or unparseable input yields the current time.
        if (mDate == null) {
            return new Date();
        }
        return mDate;
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Parse failures are swallowed without logging and give null.
     */
    public Date parseMinuteDate(String date) {
        if (date != null && date.length() != 0) {
            try {
                return minuteFormat.parse(date);
            } catch (Exception e) {
            }
        }
        return null;

    }

    public String buildDateRange(String from, String to) {
        // "01/07/2018" and "02/07/2018" give "01/07/2018 00:00 - 02/07/2018 23:59"; a null
        // argument is concatenated as "null".
        return from + " 00:00 - " + to + " 23:59";
    }

    public SimpleDateFormat getMinuteFormat() {
        return minuteFormat;
    }


    /**
     * Expects seconds; a string without them gives null here, with no minute-pattern fallback.
     */
    public Date parseDateTime(String date) {
        if (date != null && date.length() > 0) {
            try {
                return dateTimeFormat.parse(date);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public String formatDecimal(double value) {
        // Locale.US keeps '.' as the decimal separator; 3.14159 gives "3.14".
        return String.format(Locale.US, "%.2f", value);
    }

    public String formatValue(double value) {
        return formatDecimal(value);
    }

    public String getCurrentTimestamp() {
        // Leaves zonedFormat set to the user's preferred zone for later calls.
        zonedFormat.setTimeZone(TimeZone.getTimeZone(PrefUtils.Companion.getUserTimezone()));
        return zonedFormat.format(new Date());
    }

    public Date parseTime(String time) {
        if (time != null && time.length() > 0) {
            try {
                // Only hours and minutes are read, so the Date's day part is the formatter's
                // default epoch date.
                return timeFormat.parse(time);
            } catch (Exception e) {
                Logger.INSTANCE.logInfo("date is ----" + e);
            }
        }
        return null;
    }

    public SimpleDateFormat getTimeFormat() {
        return timeFormat;
    }

    public SimpleDateFormat getTwelveHourTimeFormat() {
        return twelveHourTimeFormat;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged;
        // the RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
