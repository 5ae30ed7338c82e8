/*
 * Lists the supported video device kinds, each with a short code and a display label. Lookups go
 * by display label, ignoring case, and fall back to Select; getDeviceTypes lists the labels in
 * declaration order.
 */
package com.renlavel.gps.tracker.enums;

import java.util.ArrayList;

import kotlin.text.StringsKt;

/**
 * Select comes first, so it is both the default lookup result and the first entry in
 * getDeviceTypes.
 */
public enum VideoDeviceTypes {
    Select("Select","select"),
    T9_4G("t94g","T9-4G"),
    STREMAX("stx", "Stremax");

    public static final Companion Companion = new Companion();
    private final String dbValue;
    /**
     * Display label; it is the text getByUiValue compares against and the text getDeviceTypes
     * returns.
     */
    private final String uiValue;

    VideoDeviceTypes(String dbValue, String uiValue) {
        this.dbValue = dbValue;
        this.uiValue = uiValue;
    }



    // Static shortcut to the companion method, for Kotlin callers.
    public static VideoDeviceTypes getByUiValue(String uiValue) {
        return Companion.getByUiValue(uiValue);
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static ArrayList<String> getDeviceTypes() {
        return Companion.getDeviceTypes();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Compares only the display label, ignoring case: "t9-4g" gives T9_4G, but the short code
         * "t94g" matches nothing and gives Select, as does null.
         */
        public final VideoDeviceTypes getByUiValue(String uiValue) {
            for (VideoDeviceTypes videoDeviceTypes : values()) {
                if (StringsKt.equals(videoDeviceTypes.uiValue, uiValue, true)) {
                    return videoDeviceTypes;
                }
            }
            return Select;
        }

        /**
         * Returns a new list of display labels in declaration order, starting with "select".
         */
        public final ArrayList<String> getDeviceTypes() {
            ArrayList<String> arrayList = new ArrayList<>();
            for (VideoDeviceTypes videoDeviceType : VideoDeviceTypes.values()) {
                arrayList.add(videoDeviceType.uiValue);
            }
            return arrayList;
        }
    }
}
