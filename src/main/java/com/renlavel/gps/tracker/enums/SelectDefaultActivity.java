/*
 * Names the screen to open by default, with each constant holding the string stored for it. The
 * companion turns a constant back into that string.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SelectDefaultActivity {
    dashboard("dashboard"),
    vehicleList("vehicleList"),
    liveMap("liveMap");

    public static final Companion Companion = new Companion(null);
    private String dbValue;

    SelectDefaultActivity(String dbValue) {
        this.dbValue = dbValue;
    }



    public final String getDbValue(){
        return dbValue;
    }

    public final void  setDbValue(String dbValue){
        this.dbValue =  dbValue;
    }

    public  static  final  class  Companion{
        public Companion(DefaultConstructorMarker marker){
            this();
        }

        private  Companion(){

        }
        public  final String getValue(SelectDefaultActivity activity){

            for (SelectDefaultActivity types : SelectDefaultActivity.values()){
                // Any non-null argument matches itself, so only a null argument reaches the
                // fallback. getValue(liveMap) gives "liveMap", and getValue(null) gives
                // "dashboard".
                if(types== activity){
                    return  types.dbValue;
                }
            }
            return dashboard.dbValue;




        }
    }
}
