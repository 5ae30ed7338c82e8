/*
 * Pairs each vehicle state with a short stored code and a display label, and the Companion maps
 * either one back to a constant. The code lookup returns null when nothing matches, while the
 * label lookup falls back to RUNNING.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

public enum VehicleStatus {
    OVERSPEED("ovr", "Overspeed"),
    /**
     * RUNNING and STARTED share the code "srt". getByDbValue stops at the first match, so "srt"
     * resolves to RUNNING unless its code is changed with setDbValue.
     */
    RUNNING("srt", "Ignition on"),
    IDLE("idl", "Idle"),
    STOPPED("stp", "Ignition off"),
    UNREACHABLE("unr", "Unreachable"),
    NEW("new", "New"),
    INACTIVE("inactive", "inactive"),
    /**
     * This label has two spaces between its words, so only that exact text, in any case, returns
     * STARTED from getByUiValue; "Ignition on" with one space returns RUNNING.
     */
    STARTED("srt", "Ignition  on"),
    AC_ON("acon", "Ac on"),
    AC_OFF("acoff", "Ac off");

    public static final Companion Companion = new Companion(null);

    private String dbValue;
    private String uiValue;

    VehicleStatus(String dbValue, String uiValue) {
        this.dbValue = dbValue;
        this.uiValue = uiValue;
    }

    public final String getDbValue() {
        return this.dbValue;
    }

    public final String getUiValue() {
        return this.uiValue;
    }

    public final void setDbValue(String dbValue) {
        this.dbValue = dbValue;
    }

    public final void setUiValue(String uiValue) {
        this.uiValue = uiValue;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static VehicleStatus getByUiValue(String uiValue) {
        return Companion.getByUiValue(uiValue);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final VehicleStatus getByDbValue(String value) {
            VehicleStatus[] values = values();
            for (VehicleStatus item : values) {
                // case-insensitive comparison
                if (StringsKt.equals(item.dbValue, value, true)) {
                    return item;
                }
            }
            return null;
        }

        public final VehicleStatus getByUiValue(String uiValue) {
            VehicleStatus[] values = values();
            for (VehicleStatus item : values) {
                if (StringsKt.equals(item.uiValue, uiValue, true)) {
                    return item;
                }
            }
            // Unmatched labels, null included, fall back to RUNNING rather than null.
            return VehicleStatus.RUNNING;
        }
    }
}
