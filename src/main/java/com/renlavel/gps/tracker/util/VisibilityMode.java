/*
 * Lists three states: GONE, LEFT_VISIBLE and RIGHT_VISIBLE.
 */
package com.renlavel.gps.tracker.util;

public enum VisibilityMode {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
