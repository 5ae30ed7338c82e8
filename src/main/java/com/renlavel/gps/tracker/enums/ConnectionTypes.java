/*
 * Pairs each connection kind with a numeric code and display text; no lookup is defined, so
 * callers read the getters directly.
 */
package com.renlavel.gps.tracker.enums;

public enum ConnectionTypes {
    FUEL(0, "Fuel"),
    LOAD(1, "Load"),
    TEMPERATURE(2, "Temperature"),
    RPM(3, "RPM"),
    IGNITION(4, "Ignition"),
    ENGINE_2(5, "Engine 2"),
    AIR_CONDITIONER(6, "Air Conditioner"),
    DOOR(7, "Door"),
    CONTAINER_LOCK(8, "Container Lock"),
    SEAT_BELT(9, "Seat Belt");

    /**
     * Codes run from 0 to 9 in declaration order and equal the ordinal until setDbValue changes
     * one.
     */
    private int dbValue;
    private String uiValue;

    ConnectionTypes(int dbValue, String uiValue) {
        this.dbValue = dbValue;
        this.uiValue = uiValue;

    }

    public final int getDbValue() {
        return this.dbValue;
    }

    public final String getUiValue() {
        return this.uiValue;
    }

    public final void setDbValue(int newDbValue) {

        this.dbValue = newDbValue;
    }

    public final void setUiValue(String str) {

        this.uiValue = str;


    }

}
