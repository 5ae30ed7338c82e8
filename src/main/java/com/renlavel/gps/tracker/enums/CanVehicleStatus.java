/*
 * Translates short vehicle status codes into display text; two of the codes share the same text.
 */
package com.renlavel.gps.tracker.enums;

public enum CanVehicleStatus {
    unr("unr", "Unreachable"),
    stp("stp", "Stop"),
    ovr("ovr", "Overspeed"),
    rng("rng", "Ignition on"),
    srt("srt", "Ignition on"),
    idl("idl", "Idle");

    /**
     * The code compared against the input; uiValue is what the lookup returns.
     */
    private final String dbValue;
    private final String uiValue;

    public static final Companion Companion = new Companion();

    CanVehicleStatus(String dbValue, String uiValue) {
        this.dbValue = dbValue;
        this.uiValue = uiValue;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static String getByUiValue(String value) {
        return Companion.getByUiValue(value);
    }

    public static final class Companion {
        private Companion() {
        }

        // Maps a stored status code to its display text; empty when unknown
        public final String getByUiValue(String value) {
            // Despite the method's name, the input is matched against the code, ignoring case:
            // "RNG" and "srt" both give "Ignition on", and null matches no code.
            for (CanVehicleStatus consEvent : CanVehicleStatus.values()) {
                if (kotlin.text.StringsKt.equals(consEvent.dbValue, value, true)) {
                    return consEvent.uiValue;
                }
            }
            return "";
        }

    }
}
