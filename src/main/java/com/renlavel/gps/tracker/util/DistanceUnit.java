/*
 * User-selectable distance units; MeasurementUnits maps each one to labels and meter conversions.
 */
package com.renlavel.gps.tracker.util;

public enum DistanceUnit {
    METER, KILO_METER, MILES
}
