/*
 * Fixed set of inactivity durations, each with a whole-hour count and a label for display. The
 * nested helper gathers every label in declaration order, for example to fill a picker, and a
 * static method on the enum forwards to it.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public enum InactiveTime {

    /**
     * Half an hour cannot be held as whole hours, so M_30 stores 0 as its number and "1/2" as its
     * label.
     */
    H_12(12,"12"),H_1(1,"1"),H_2(2,"2"),H_3(3,"3"),H_4(4,"4"),H_5(5,"5"),H_6(6,"6"),H_24(24,"24"),H_48(48,"48"),M_30(0,"1/2");

    public static final Companion Companion = new Companion(null);
    private int actualValue;
    private String uiValue;

    InactiveTime(int actualValue, String uiValue){
        this.actualValue=actualValue;
        this.uiValue=uiValue;
    }

    public final int getActualValue() {
        return this.actualValue;
    }

    public final String getUiValue() {
        return this.uiValue;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value every caller
     * in the process sees.
     */
    public final void setActualValue(int i) {
        this.actualValue = i;
    }

    public final void setUiValue(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uiValue = str;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static List<String> getUivalues() {
        return Companion.getUivalues();
    }

    public static final class Companion  {

        private Companion() {
        }

        /**
         * Builds a new list on each call, in declaration order: "12", "1", "2" and so on through
         * "48", then "1/2".
         */
        public final List<String> getUivalues()
        {
            ArrayList<String >values = new ArrayList<>();
            for(InactiveTime time:InactiveTime.values())
                values.add(time.getUiValue());
            return values;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }



}
