/*
 * Pairs each sensor kind with a numeric code and a display label, and turns a label back into its
 * code through the Companion lookup. Both fields can be reset at run time by the setters.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum VehicleSensorType {
    FUEL(0, "Fuel"),
    LOAD(1, "Load"),
    TEMP(2, "Temp");

    public static final Companion Companion = new Companion(null);

    /**
     * The codes 0 to 2 currently follow declaration order, but they are stored apart from
     * ordinal() and setValue can change them.
     */
    private int value;
    private String uiValue;

    VehicleSensorType(int value, String uiValue) {
        this.value = value;
        this.uiValue = uiValue;
    }

    public final String getUiValue() {
        return this.uiValue;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setUiValue(String uiValue) {
        Intrinsics.checkNotNullParameter(uiValue, "<set-?>");
        this.uiValue = uiValue;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Rejects a null argument, then compares exactly in declaration order. "Load" gives 1,
         * while "load" or any unknown label gives null, so callers must handle a missing code.
         */
        public final Integer getValueByUiValue(String uiValue) {
            Intrinsics.checkNotNullParameter(uiValue, "uiValue");
            VehicleSensorType[] values = values();
            for (VehicleSensorType item : values) {
                if (Intrinsics.areEqual(item.getUiValue(), uiValue)) {
                    return Integer.valueOf(item.getValue());
                }
            }
            return null;
        }
    }
}
