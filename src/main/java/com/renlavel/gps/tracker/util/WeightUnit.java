/*
 * Units a weight value can be expressed in: kilograms or pounds.
 */
package com.renlavel.gps.tracker.util;

public enum WeightUnit {
    KILO_GRAM,
    POUND
}
