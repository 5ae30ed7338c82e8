/*
 * Vehicle load and workshop states, each carrying a display label. The nested helper turns a
 * stored constant name into its label and lists every label in declaration order. A static method
 * on the enum forwards the list call.
 */
package com.renlavel.gps.tracker.enums;

import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public enum LoadingStatus {
    LOADING("Loading"),
    UNLOADING("Unloading"),
    HALT("Halt"),
    INTRANSIT("In Transit"),
    MAINTENANCE("Maintenance"),
    RTO("RTO"),
    REPAIR("Repair"),
    WORKSHOP("Workshop");

    public static final LoadingStatus.Companion Companion = new LoadingStatus.Companion(null);
    private String uiValue;

    LoadingStatus(String uiValue) {
        this.uiValue = uiValue;
    }

    public final String getUiValue() {
        return this.uiValue;
    }

    public final void setUiValue(String uiValue) {
        this.uiValue = uiValue;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static ArrayList<String> getUiValues() {
        return Companion.getUiValues();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Expects the exact constant name, case-sensitive: "INTRANSIT" gives "In Transit", while
         * an empty string or an unknown name such as "intransit" gives null. A null argument fails
         * the Kotlin not-null check with an exception.
         */
        public final String getUiValue(String dbVal) {
            Intrinsics.checkNotNullParameter(dbVal, "dbVal");
            String loadingStatus = null;
            if (!TextUtils.isEmpty(dbVal)) {
                try {
                    // Enum.valueOf throws IllegalArgumentException for a name that is not a
                    // constant; the catch below turns that into the null result.
                    loadingStatus = ((com.renlavel.gps.tracker.enums.LoadingStatus) Enum.valueOf(com.renlavel.gps.tracker.enums.LoadingStatus.class, dbVal)).getUiValue();
                    return loadingStatus;
                } catch (Exception e) {
                    loadingStatus = null;
                }
            }

            return loadingStatus;
        }

        /**
         * Returns a new list each call with all eight labels, starting "Loading", "Unloading".
         */
        public final ArrayList<String> getUiValues() {
            ArrayList<String> values = new ArrayList<>();
            LoadingStatus[] statuses = LoadingStatus.values();
            int length = statuses.length;

            for(int i = 0; i < length; ++i) {
                LoadingStatus status = statuses[i];
                values.add(status.getUiValue());
            }

            return values;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
