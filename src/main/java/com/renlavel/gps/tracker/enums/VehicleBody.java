/*
 * Lists vehicle body styles, each with a display label, and builds the list of those labels in
 * declaration order. The static getAllUiValues only forwards to the Companion method, so both
 * return the same content.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public enum VehicleBody {
    Open_Body("Open Body"),
    Contanierized("Contanierized"),
    Flatbed("Flatbed"),
    Lowbed("Lowbed"),
    Semi_Low_Bed("Semi Low Bed");

    public static final Companion Companion = new Companion(null);

    private final String uiValue;

    VehicleBody(String uiValue) {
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
         * Builds a new ArrayList on each call, so callers may modify the result without affecting
         * other callers. For example, it yields five labels starting with "Open Body".
         */
        public final List<String> getAllUiValues() {
            List<String> uiValues = new ArrayList<>();
            VehicleBody[] values = values();
            for (VehicleBody item : values) {
                uiValues.add(item.getUiValue());
            }
            return uiValues;
        }
    }
}
