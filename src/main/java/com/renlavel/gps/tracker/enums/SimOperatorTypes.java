/*
 * Lists SIM operators, each with a stored key, a display name and an access point name. The
 * companion builds "name (apn)" labels for selection and maps such a label back to its display
 * name, so those two methods must keep the same format. The static methods forward to the
 * companion.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public enum SimOperatorTypes {
    AIRTEL("Airtel","Airtel Gprs", "airtelgprs.com"),
    AIRTEL_IOT("Airtel_iot","Airtel Iot", "airteliot.com"),
    VODAFONE("Vodafone","Vodafone www", "www"),
    VODAFONE_IOT("Vodafone_iot","Vodafone Iot", "iot.com"),
    IDEA("Idea","Idea Internet",  "internet"),
    IDEA_ISAFE("Idea_isafe","Idea isafe", "isafe"),
    BSNL("Bsnl","Bsnl", "bsnl"),
    JIO("Jio","Jio",  "jio"),
    ON_SAT("onsat","onSAT",  "onSAT"),
    CABURN_TELECOM("cbrntlcm","Caburn Telecom",  "intelligence.m2m"),
    DIGI("digi","DIGI",  "diginet"),
    PWCC("pwcc","PWCC", "public.pccwglobal.hktdcp"),
    GTT("gtt","GTT","internet.cellinkgy.com"),
    DIGICEL("digicel","Digicel","web.digicelgy.com"),
    CLARO_ECUADOR("claro_ecuador","Claro Ecuador","internet.claro.com.ec"),
    TRUPHONE("truphn","TRUPHONE","iot.truphone.com");

    public static final Companion Companion = new Companion(null);
   private String dbValue;
   private String uiValue;

   /**
    * The apn appears only inside labels built by the companion, never on its own.
    */
   private String apn;

    SimOperatorTypes(String value1, String uiValue, String valApn){
        dbValue=value1;
        this.uiValue=uiValue;
        this.apn=valApn;
    }


    public final String getUiValue() {
        return uiValue;
    }


    // Static shortcut to the companion method, for Kotlin callers.
    public static  final String  getByUiValue(String s) {
        return Companion.getByUiValue(s);
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static ArrayList<String> getOperatorTypes() {
        return Companion.getOperatorTypes();
    }

    public static final class Companion{
      public Companion(DefaultConstructorMarker marker){
          this();
      }

      private  Companion(){

      }
        /**
         * Returns bare display names in declaration order. These lack the " (apn)" suffix, so
         * passing one to getByUiValue falls back instead of matching.
         */
        public  final  List<String> getAllUiValues() {

          List<String> listOfValues =   new ArrayList<>();
          for(SimOperatorTypes operatorTypes :  SimOperatorTypes.values()){
            listOfValues.add(operatorTypes.uiValue);
          }
          return listOfValues;

        }

        // Matches the "name (apn)" label shown in the UI
        public  final String  getByUiValue(String s) {

          for(SimOperatorTypes operatorTypes :  SimOperatorTypes.values()){

            // The label is rebuilt exactly as in getOperatorTypes and compared ignoring case. A
            // constant with display name X and apn Y matches "X (Y)" or "x (y)".
            if(StringsKt.equals(operatorTypes.uiValue+" ("+operatorTypes.apn+")", s, true )){
                return  operatorTypes.uiValue;
            }
          }
          // Null or unmatched input yields the first declared constant's display name, never null.
          return  SimOperatorTypes.AIRTEL.uiValue;


        }

      public final ArrayList<String> getOperatorTypes() {

        ArrayList<String> value=new ArrayList<>();
        for (SimOperatorTypes operatorType :SimOperatorTypes.values()) {

          // Each constant adds one entry, in declaration order, so an index into this list lines
          // up with values().
          value.add(operatorType.uiValue + " (" + operatorType.apn + ")");

        }
        return value;
      }


    }
}
