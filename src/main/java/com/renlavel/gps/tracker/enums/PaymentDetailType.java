/*
 * Two payment detail kinds, SINGLE_VEHICLE and TRANSPORTER, each with a display label. The nested
 * helper lists both labels in declaration order, "Vehicle" then "Transporter", and a static method
 * on the enum forwards to it.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public enum PaymentDetailType {

    SINGLE_VEHICLE("Vehicle"),TRANSPORTER("Transporter");
    private String uiValue;
    public  static  final Companion Companion=new Companion(null);

    PaymentDetailType(String uiValue) {
        this.uiValue = uiValue;
    }

    public final String getUiValue() {
        return this.uiValue;
    }

    /**
     * Replacing a label changes the shared constant, so the next list call returns the new text.
     */
    public final void setUiValue(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uiValue = str;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static List<String> getAllUiValues() {
        return Companion.getAllUiValues();
    }

    public static final class Companion  {

    private Companion() {
    }

        /**
         * Builds a fresh list on each call, so callers may modify it without affecting others.
         */
        public final List<String> getAllUiValues()
        {
            List<String> uiValues = new ArrayList<>();
            for(PaymentDetailType type:PaymentDetailType.values())
              uiValues.add(type.getUiValue());
            return  uiValues;
        }
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}

}
