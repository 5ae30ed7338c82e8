/*
 * Formats a count of seconds as whole hours and minutes, dropping leftover seconds.
 */
package com.renlavel.gps.tracker.util;

public final class DurationFormatter {

    public static final DurationFormatter INSTANCE = new DurationFormatter();

    private DurationFormatter() {}

    public final String formatDuration(long arrivingTime) {

        long diff = arrivingTime;

        // Calculate total minutes and remaining seconds
        long minutes = 0;
        long seconds = 0;
        long hour = 0;
        
        // Values under 60, negatives included, give 0H 0M; 3725 gives 62 minutes, then 1H 2M.
        if (diff > 59) {
            minutes = diff / 60;
            seconds = diff % 60;
        }
        
        if (minutes > 59) {
            hour = minutes / 60;
            minutes %= 60;
        }

        return hour + "H " + minutes + "M";
    }
}
