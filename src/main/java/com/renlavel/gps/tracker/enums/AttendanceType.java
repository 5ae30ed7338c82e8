/*
 * Maps the two attendance reader kinds, RFID and IButton, to short codes and display text, and
 * turns a display text into its code, with RFID as the default.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.Intrinsics;

public enum AttendanceType {
    RFID((short) 0, "RFID"),
    IBUTTON((short) 1, "IButton");

    public static final Companion Companion = new Companion();

    /**
     * Short code returned by the lookup; it is not final, so setValue replaces it on the shared
     * constant and changes what every later lookup returns.
     */
    private short value;
    private String uiValue;


    // Static shortcut to the companion method, for Kotlin callers.
    public static short getValueByUiValue(String str) {
        return Companion.getValueByUiValue(str);
    }

    public static final class Companion {
        private Companion() {
        }

        // Falls back to RFID when no display text matches
        public final short getValueByUiValue(String str) {
            for (AttendanceType attendanceType : AttendanceType.values()) {
                // The comparison is exact and case-sensitive: "IButton" yields 1, but "ibutton" or
                // null falls through to RFID's 0.
                if (kotlin.jvm.internal.Intrinsics.areEqual(attendanceType.getUiValue(), str)) {
                    return attendanceType.getValue();
                }
            }
            return AttendanceType.RFID.getValue();
        }
    }

    AttendanceType(short value, String uiValue) {
        this.value = value;
        this.uiValue = uiValue;

    }

    public final String getUiValue() {
        return this.uiValue;
    }

    public final short getValue() {
        return this.value;
    }

    public final void setUiValue(String str) {
        this.uiValue = str;
    }

    public final void setValue(short s) {
        this.value = s;
    }


}
