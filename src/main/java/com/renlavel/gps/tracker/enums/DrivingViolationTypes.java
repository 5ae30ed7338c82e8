/*
 * Enumerates the harsh-driving and speeding violation kinds, each with a numeric code and a
 * display label. The Companion resolves a code or label to a constant, returning null when none
 * matches, and lists all constants. The static getViolationTypeByUiValue only forwards to it.
 */
package com.renlavel.gps.tracker.enums;

import java.util.ArrayList;
import java.util.List;

public enum DrivingViolationTypes {
    HARSH_ACCELERATION(1, "Harsh Acceleration"),
    HARSH_BRAKING(2, "Harsh Braking"),
    HARSH_CORNERING(3, "Harsh Cornering"),
    OVER_SPEED(4, "Over Speed");

    public static final Companion Companion = new Companion();

    private int violationType;
    private String uiValue;

    /**
     * Codes run 1 to 4 in declaration order, so no constant uses 0.
     */
    DrivingViolationTypes(int violationType, String uiValue) {
        this.violationType = violationType;
        this.uiValue = uiValue;
    }

    public static DrivingViolationTypes getViolationTypeByUiValue(String uiValue) {
        return Companion.getViolationTypeByUiValue(uiValue);
    }

    public String getUiValue() {
        return uiValue;
    }

    public int getViolationType() {
        return violationType;
    }

    public void setUiValue(String uiValue) {
        this.uiValue = uiValue;
    }

    public void setViolationType(int violationType) {
        this.violationType = violationType;
    }

    public static final class Companion {

        private Companion() {}

        /**
         * Compares against the current code, so a value changed through setViolationType is what
         * matches here.
         */
        public DrivingViolationTypes getViolationTypeByDbValue(int dbValue) {
            for (DrivingViolationTypes violationTypes : DrivingViolationTypes.values()) {
                if (violationTypes.getViolationType() == dbValue)
                    return violationTypes;
            }
            return null;
        }

        /**
         * Case-insensitive, so "over speed" gives OVER_SPEED. Null gives null, since
         * equalsIgnoreCase(null) is false.
         */
        public DrivingViolationTypes getViolationTypeByUiValue(String uiValue) {
            for (DrivingViolationTypes violationTypes : DrivingViolationTypes.values()) {
                if (violationTypes.getUiValue().equalsIgnoreCase(uiValue))
                    return violationTypes;
            }
            return null;
        }

        /**
         * Returns a new mutable list in declaration order on each call, so callers may change it
         * without affecting others.
         */
        public List<DrivingViolationTypes> getAllDbViolationTypes() {
            List<DrivingViolationTypes> violationTypes = new ArrayList<>();
            for (DrivingViolationTypes violationType : DrivingViolationTypes.values()) {
                violationTypes.add(violationType);
            }
            return violationTypes;
        }
    }

}
