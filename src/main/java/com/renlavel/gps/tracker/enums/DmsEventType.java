/*
 * Lists driver-behaviour event kinds, each with a numeric code and a display label, and finds a
 * kind by its label.
 */
package com.renlavel.gps.tracker.enums;

public enum DmsEventType {
    Drowsiness(0, "Drowsiness"),
    Distraction(1, "Distraction"),
    Yawning(2, "Yawning"),
    Phone(3, "Phone"),
    Smoking(4, "Smoking"),
    Driver_Absence(5, "Driver Absence"),
    CAMERA_BLOCKING(6, "Camera Blocking");

    public static final Companion Companion = new Companion();

    /**
     * Both fields have setters, and enum constants are shared across the process. A change through
     * setVal or setUiValue is therefore seen by every caller and by getByUiValue.
     */
    private int val;
    private String uiValue;

    DmsEventType(int val, String uiValue) {
        this.val = val;
        this.uiValue = uiValue;
    }

    public String getUiValue() {
        return uiValue;
    }

    public void setUiValue(String uiValue) {
        this.uiValue = uiValue;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public static final class Companion {

        private Companion() {}

        /**
         * Returns the first constant whose label matches ignoring case, or null when none does.
         */
        public DmsEventType getByUiValue(String uiValue) {
            for (DmsEventType dmsEventType : DmsEventType.values()) {
                // uiValue may have been set to null, so compare null-safely
                String eventUiValue = dmsEventType.getUiValue();
                if (eventUiValue == null ? uiValue == null : eventUiValue.equalsIgnoreCase(uiValue))
                    return dmsEventType;
            }
            return null;
        }
    }
}
