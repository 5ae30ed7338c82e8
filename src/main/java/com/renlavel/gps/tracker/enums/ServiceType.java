/*
 * Describes kinds of vehicle reminder, each with a numeric code, a short key and a display label.
 * The companion maps a display label back to its numeric code, and a static method forwards to it
 * so callers need not go through Companion.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ServiceType {
    /**
     * ADD_CUSTOM is declared first, so values() and any list built from it put it ahead of the
     * others even though its code is 15.
     */
    ADD_CUSTOM(15,"cstmTp","+ Add Custom"),
    INSURANCE_SERVICE_ALERT(1,"insu","Insurance"),
    POLLUTION_SERVICE_ALERT(2,"poll","Pollution"),
    VEHICLE_SERVICE_ALERT(3,"serv","Vehicle Service"),
    VEHICLE_ROADTAX_ALERT(4,"rdtx","Road Tax"),
    VEHICLE_FITNESSPERMIT_ALERT(5,"ftns","Fitness Permit"),
    VEHICLE_AllINDIAPERMIT_ALERT(6,"prmt","All India Permit"),
    VEHICLE_LOCAL_PERMIT_ALERT(7,"lprmt","Local Permit"),
    PUSHPAKOM(8,"puskom","Pushpakom"),
    DRIVING_LICENSE(9,"dl","Driving License"),
    SPEED_GOVERNER(10,"spgvr","Speed Governer"),
    NTSA_INSPECTION(11,"ntsinsp","NTSA Inspection"),
    PORT_PASS(12,"prtpass","Port Pass"),
    TRANSIT_LICENSE(13,"tnslic","Transit License");

    public static final Companion Companion = new Companion(null);
   private  final int dbValue;
   private  final String value;
    private  final String uiValue;

     ServiceType(int dbValue,String value,String uiValue) {
        this.dbValue = dbValue;
         this.value = value;
        this.uiValue =  uiValue;
    }

   public  final int getDbValue(){
       return  dbValue;
   }

   public  final String getUiValue(){
         return  uiValue;
   }

   public  final String getValue(){
         return  value;
   }


    // Static shortcut to the companion method, for Kotlin callers.
    public static  final int getDbValueByUiValue(String value) {
        return Companion.getDbValueByUiValue(value);
    }

    public static final class Companion  {

        public Companion(DefaultConstructorMarker marker){
            this();
        }

        private  Companion(){

        }
        public  final int getDbValueByUiValue(String value){
            for(ServiceType serviceType : ServiceType.values()){
                // Intrinsics.areEqual is a null-safe equals, so the match is exact and
                // case-sensitive. "Road Tax" gives 4, while "road tax" or null matches nothing.
                if(Intrinsics.areEqual(serviceType.getUiValue(),value)){
                    return serviceType.getDbValue();
                }
            }
            // No constant uses 0, so callers can treat it as "not found".
            return  0;

        }
    }
}
