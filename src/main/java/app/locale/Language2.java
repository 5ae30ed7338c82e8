/*
 * Lists the supported app languages, each pairing an integer code for storage with a language tag
 * for the interface. A tag is mapped back to its language through the companion, which scans all
 * constants in declaration order.
 */
package app.locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Language2 {
    ENGLISH(0, "en"),
    HINDI(1, "hi"),
    ARABIC(2, "ar"),
    FRENCH(3, "fr"),
    SPANISH(4, "es"),
    TAMIL(5, "ta"),
    GUJARATI(6, "gu");

    public static final LanguageCompanion Companion = new LanguageCompanion(null);
    /**
     * The setters make both codes mutable on the shared enum constants, so a change is seen
     * everywhere for the rest of the process.
     */
    private int dbValue;
    private String uiValue;

    Language2(int dbValue, String uiValue) {
        this.dbValue = dbValue;
        this.uiValue = uiValue;
    }

    public final int getDbValue() {
        return this.dbValue;
    }

    public final String getUiValue() {
        return this.uiValue;
    }

    public final void setDbValue(int dbValue) {
        this.dbValue = dbValue;
    }

    public final void setUiValue(String uiValue) {
        Intrinsics.checkNotNullParameter(uiValue, "<set-?>");
        this.uiValue = uiValue;
    }

    public static final class LanguageCompanion {
        private LanguageCompanion() {
        }

        public LanguageCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Falls back to English when no language matches the given UI value.
        public final Language2 fromUiValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            Language2[] values = values();
            for (Language2 language : values) {
                // The match is exact and case-sensitive, so "EN" or "en-US" finds nothing and
                // yields ENGLISH.
                if (Intrinsics.areEqual(language.getUiValue(), value)) {
                    return language;
                }
            }
            return Language2.ENGLISH;
        }
    }
}
