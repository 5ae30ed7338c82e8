/*
 * Lists the two temperature units, Celsius and Fahrenheit.
 */
package com.renlavel.gps.tracker.util;

public enum TemperatureUnit {
    CELSIUS,
    FAHRENHEIT
}
