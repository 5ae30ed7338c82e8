/*
 * Pairs the two coin events, attach and detach, with a string code and display text. Both lookups
 * are keyed on display text: one normalizes the text's case, and the other converts the text to
 * its code.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.Intrinsics;

public enum CoinEventType {
    ATTACH("1", "Attach"),
    DETACH("2", "Detach");

    /**
     * Code string such as "1"; it can be changed through setValue on the shared constant.
     */
    private String value;
    private String uiValue;


    public static final Companion Companion = new Companion();


    // Static shortcut to the companion method, for Kotlin callers.
    public static String getByUiValue(String str) {
        return Companion.getByUiValue(str);
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static String getByValue(String str) {
        return Companion.getByValue(str);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Case-insensitive match that returns the constant's own spelling, so "ATTACH" becomes
         * "Attach"; returns null when nothing matches.
         */
        public final String getByUiValue(String str) {
            for (CoinEventType eventType : CoinEventType.values()) {
                if (kotlin.text.StringsKt.equals(eventType.getUiValue(), str, true)) {
                    return eventType.getUiValue();
                }
            }
            return null;
        }

        // Looks up by display text and returns the stored value
        public final String getByValue(String str) {
            for (CoinEventType eventType : CoinEventType.values()) {
                // Exact, case-sensitive match: "Detach" gives "2", while "detach" gives null,
                // unlike the lookup above.
                if (kotlin.jvm.internal.Intrinsics.areEqual(eventType.getUiValue(), str)) {
                    return eventType.getValue();
                }
            }
            return null;
        }

    }

    CoinEventType(String value, String uiValue) {
        this.value = value;
        this.uiValue = uiValue;

    }

    public final String getUiValue() {
        return this.uiValue;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setUiValue(String str) {
        this.uiValue = str;
    }

    public final void setValue(String str) {
        this.value = str;
    }


}
