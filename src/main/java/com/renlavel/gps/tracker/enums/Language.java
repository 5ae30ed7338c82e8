/*
 * Supported app languages, each pairing a display name with a short code for storage. The nested
 * helper maps a display name back to its code and falls back to English. A static method on the
 * enum forwards to that lookup.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public enum Language {
    ENGLISH("English", "en"),
    HINDI("हिंदी", "hi"),
    ARABIC("Arabic", "ar"),
    FRENCH("Français", "fr"),
    SPANISH("Española", "es"),
    TAMIL("தமிழ்","ta"),
    GUJARATI("ગુજરાતી", "gu");

    public static final Language.Companion Companion = new Language.Companion(null);

    private String uiValue;
    private String dbValue;

    Language(String uiValue, String dbValue) {
        this.uiValue = uiValue;
        this.dbValue = dbValue;
    }

    public final String getDbValue() {
        return this.dbValue;
    }

    public final String getUiValue() {
        return this.uiValue;
    }

    /**
     * Setters alter a shared enum constant, so a change affects every later lookup in the process.
     */
    public final void setDbValue(String dbValue) {
        Intrinsics.checkNotNullParameter(dbValue, "<set-?>");
        this.dbValue = dbValue;
    }

    public final void setUiValue(String uiValue) {
        Intrinsics.checkNotNullParameter(uiValue, "<set-?>");
        this.uiValue = uiValue;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static String getByUiValue(String uiValue) {
        return Companion.getByUiValue(uiValue);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Compares ignoring case, so "english" and "ENGLISH" both return "en"; text that matches
         * no display name also returns "en".
         */
        public final String getByUiValue(String uiValue) {
            Language[] languages = Language.values();
            int length = languages.length;

            for(int i = 0; i < length; ++i) {
                Language lan = languages[i];
                // Scans in declaration order and returns at the first match.
                if (StringsKt.equals(lan.getUiValue(), uiValue, true)) {
                    return lan.getDbValue();
                }
            }

            return Language.ENGLISH.getDbValue();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
