/*
 * Units a volume value can be expressed in: liters or gallons.
 */
package com.renlavel.gps.tracker.util;

public enum VolumeUnit {
    LITER,
    GALLON
}
