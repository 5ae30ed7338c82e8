/*
 * Vehicle maintenance reminder categories, each with a numeric code and a string resource for its
 * label. The nested helper looks a category up by code, converts between fixed English labels and
 * localized text, and builds a localized label list from a MaintenanceAlertFragment. Lookups scan
 * values() in declaration order and return null when nothing matches. A static method on the enum
 * forwards the list call.
 */
package com.renlavel.gps.tracker.enums;

import android.content.Context;
import android.util.Log;

import co.tbtrack.gps.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.screens.MaintenanceAlertFragment;

public enum MaintenanceType {
    /**
     * Codes run 1 to 7 in declaration order; getByCode finds a constant only through this field.
     */
    INSURANCE(1, R.string.insurance),
    POLLUTION(2, R.string.pollution),
    SERVICE(3, R.string.service),
    ROAD_TAX(4, R.string.road_tax),
    FITNESS_PERMIT(5, R.string.fitness_permit),
    All_INDIA_PERMIT(6, R.string.all_india_permit),
    LOCAL_PERMIT(7, R.string.local_permit);

    public static final MaintenanceType.Companion Companion = new MaintenanceType.Companion(null);
    private int code;
    private int text;

    MaintenanceType(int code, int text) {
        this.setCode(code);
        this.setText(text);
    }

    public final int getCode() {
        return this.code;
    }

    public final int getText() {
        return this.text;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setText(int text) {
        this.text = text;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static ArrayList<String> getLocale(MaintenanceAlertFragment context) {
        return Companion.getLocale(context);
    }

    public static final class Companion {
        private Companion() {
        }
        /**
         * Linear scan on the code field: getByCode(3) returns SERVICE and getByCode(8) returns
         * null, so callers must handle null.
         */
        public final MaintenanceType getByCode(int code) {
            MaintenanceType[] types = MaintenanceType.values();
            int length = types.length;

            MaintenanceType maintenanceType;
            for(int i = 0; i < length; ++i) {
                MaintenanceType m = types[i];
                if (m.code == code) {
                    maintenanceType = m;
                    return maintenanceType;
                }
            }

            maintenanceType= null;
            return maintenanceType;
        }
        /**
         * The map keys are fixed English labels, so "Vehicle Service" yields the localized
         * R.string.service text; a key not in the map, including one in different case, yields
         * null.
         */
        public final String getByEnglishText(Context context, String englishText) {
            Intrinsics.checkNotNullParameter(context, "context");
            Map textResMap = MapsKt.mapOf(TuplesKt.to("Insurance", R.string.insurance), TuplesKt.to("Pollution", R.string.pollution), TuplesKt.to("Vehicle Service", R.string.service), TuplesKt.to("Road Tax", R.string.road_tax), TuplesKt.to("Fitness Permit", R.string.fitness_permit), TuplesKt.to("All India Permit", R.string.all_india_permit), TuplesKt.to("Local Permit", R.string.local_permit));
            // containsKey is checked first because a missing key would give a null Integer, and
            // unboxing it for getString would throw.
            return textResMap.containsKey(englishText) ? context.getString((Integer) textResMap.get(englishText)) : null;
        }


        /**
         * Produces the labels of five of the seven categories, in declaration order and in the
         * fragment's current language.
         */
        public final ArrayList<String> getLocale(MaintenanceAlertFragment context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ArrayList<String> values = new ArrayList<>();

            Log.d("MaintenaceType:value",""+MaintenanceType.values());

            // The two permit types are left out by their string resource ids; type.text is boxed
            // to Integer, so contains compares by value.
            List except = CollectionsKt.listOf(new Integer[]{R.string.local_permit, R.string.all_india_permit});
            MaintenanceType[] types = MaintenanceType.values();
            int length = types.length;


            for (int i=0;i<length;i++) {
                MaintenanceType type = types[i];
                if (!except.contains(type.text))
                    values.add(context.getString(type.text));

            }
            return  values;
        }
        /**
         * Returns the first category whose label in the context's language exactly equals the
         * given text. A null context leaves each comparison against null, so null text then
         * returns INSURANCE and any other text returns null.
         */
        public final MaintenanceType convertAnyLanguageToEnglishText(Context context, String englishText) {
            MaintenanceType[] types = MaintenanceType.values();
            int length = types.length;

            for(int i = 0; i < length; ++i) {
                MaintenanceType type = types[i];
                String currentLanguageText=null;
                if(context != null)
                currentLanguageText=context.getString(type.text);
                if (Intrinsics.areEqual(currentLanguageText,englishText)) {
                    return type;
                }
            }

            return null;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
