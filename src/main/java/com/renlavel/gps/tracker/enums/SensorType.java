package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The sensor events the sensor report can be filtered by, with the code the server stores for
 * each and the label the filter's spinner shows.
 */
public enum SensorType {
    ALL(0, "All"),
    PANIC(1, "Panic"),
    PANIC_OFF(2, "Panic Off");

    public static final Companion Companion = new Companion(null);

    private final int dbValue;
    private final String uiValue;

    SensorType(int dbValue, String uiValue) {
        this.dbValue = dbValue;
        this.uiValue = uiValue;
    }

    public final int getDbValue() {
        return this.dbValue;
    }

    public final String getUiValue() {
        return this.uiValue;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The code for a label, e.g. "Panic" gives 1; a label that matches nothing gives ALL's 0.
         */
        public final int getDbValueByUiValue(String uiValue) {
            Intrinsics.checkNotNullParameter(uiValue, "uiValue");
            for (SensorType item : values()) {
                if (Intrinsics.areEqual(item.getUiValue(), uiValue)) {
                    return item.getDbValue();
                }
            }
            return ALL.getDbValue();
        }
    }
}
