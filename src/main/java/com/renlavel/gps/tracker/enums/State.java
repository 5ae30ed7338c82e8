package com.renlavel.gps.tracker.enums;

/**
 * Where a view model's request stands.
 */
public enum State {
    LOADING, SUCCESS, ERROR
}
