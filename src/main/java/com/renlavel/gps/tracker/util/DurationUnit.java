/*
 * Time unit constants ordered from SECOND up to DAY.
 */
package com.renlavel.gps.tracker.util;

public enum DurationUnit {
    SECOND, MINUTE, HOUR, DAY
}
