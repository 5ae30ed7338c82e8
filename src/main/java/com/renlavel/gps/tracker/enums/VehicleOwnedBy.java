/*
 * Lists the two ownership kinds, Own and Market, with display labels identical to their names.
 * Callers get those labels through a static method that forwards to the Companion.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public enum VehicleOwnedBy {
    Own("Own"),
    Market("Market");

    public static final Companion Companion = new Companion(null);

    private final String uiValue;

    VehicleOwnedBy(String uiValue) {
        this.uiValue = uiValue;
    }

    public final String getUiValue() {
        return this.uiValue;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static List<String> getAllUiValues() {
        return Companion.getAllUiValues();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a new list in declaration order on every call, so it yields ["Own", "Market"],
         * and changes made to it do not affect later calls.
         */
        public final List<String> getAllUiValues() {
            List<String> uiValues = new ArrayList<>();
            VehicleOwnedBy[] values = values();
            for (VehicleOwnedBy item : values) {
                uiValues.add(item.getUiValue());
            }
            return uiValues;
        }
    }
}
