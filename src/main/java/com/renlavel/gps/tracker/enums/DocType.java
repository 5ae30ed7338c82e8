/*
 * Pairs document formats with an integer code and a display label, with lookups by either one that
 * return null when nothing matches.
 */
package com.renlavel.gps.tracker.enums;

import java.util.Locale;

public enum DocType {

    PDF(0,"Pdf"),
    EXCEL(1,"Excel"),
    IMG(2,"Image");

    public static final Companion Companion = new Companion();

    private final int dbValue;
    private final String uiValue;

    DocType(int dbValue, String uiValue) {
        this.dbValue = dbValue;
        this.uiValue = uiValue;
    }

    public static final class Companion {

        private Companion() {}

        /**
         * Linear scan over the codes 0 to 2; any other value gives null.
         */
        public DocType getByDbValue(int value) {
            for (DocType immobState : DocType.values()) {
                if (immobState.dbValue == value)
                    return immobState;
            }
            return null;
        }

        /**
         * Lowercases both sides with the root locale before comparing, so "IMAGE" finds IMG. A
         * null input throws NullPointerException.
         */
        public DocType getByUiValue(String input) {
            for (DocType docType : DocType.values()) {
                if (docType.uiValue.toLowerCase(Locale.ROOT).equals(input.toLowerCase(Locale.ROOT))) {
                    return docType;
                }
            }
            return null;
        }
    }
}
