/*
 * Holds an error message and an associated name, readable only through getters.
 */
package com.renlavel.gps.tracker.model;

public final class ErrorData {

    private String error;
    private String name;

    public final String getError() {
        return error;
    }

    public final String getName() {
        return name;
    }

}
