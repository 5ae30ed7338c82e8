/*
 * Billing periods, each with a fixed display label, plus a nested helper that lists the labels in
 * declaration order and a static method on the enum that forwards to it.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public enum  PaymentTerm {
   MONTHLY("Monthly"),QUATERLY("Quaterly"),HALF_YEARLY("Half Yearly"),YEARLY("Yearly");

   public  static final  Companion Companion;
   /**
    * Final with no setter, so labels cannot change at run time.
    */
   private final String uiValue;

    public final String getUiValue() {
        return this.uiValue;
    }

    static {
        // Enum constants are created before this static block runs, so Companion is set once they
        // all exist; the labels do not depend on it.
        Companion = new PaymentTerm.Companion(null);
    }

    PaymentTerm(String code){
        this.uiValue=code;
    }
    // Static shortcut to the companion method, for Kotlin callers.
    public static List<String> getAllUiValues() {
        return Companion.getAllUiValues();
    }

    public static final class Companion {

        private Companion() {
        }

        public final List<String> getAllUiValues()
        {
            List<String> uiValueList=new ArrayList<>();
            for(PaymentTerm paymentTerm:PaymentTerm.values())
                uiValueList.add(paymentTerm.getUiValue());
            return uiValueList;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }



}
