/*
 * Maps point-of-interest categories to integer codes. Each constant carries a code, and the
 * companion's lookup turns a name string into that code by matching constant names while ignoring
 * case; anything unknown gets 22.
 */
package com.renlavel.gps.tracker.enums;

import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

/**
 * The codes are not contiguous (5, 6, 8, 14 and others are skipped), so ordinal() cannot stand in
 * for getPoiCode().
 */
public enum PoiTypes {
    ATM(0),
    Airport(1),
    Bank(2),
    Beach(3),
    Bus_Stop(4),
    Restaurant(7),
    Dairy(9),
    District(10),
    Facility(11),
    Factory(12),
    Fuel_Station(13),
    Highway_Point(15),
    Home(16),
    Hospital(17),
    Hotel(18),
    Mosque(20),
    Office(21),
    Other(22),
    Police_Station(23),
    Post_Office(24),
    Railway_Station(25),
    Recycle_Station(26),
    School(27),
    Traffic_Signal(28),
    State_Border(29),
    Sub_Division(30),
    Temple(31),
    Theater(32),
    Theme_Park(33),
    Toll_Gate(34),
    Tunnel(35),
    University(36),
    Way_Bridge(37),
    Sensative_Points(39),
    Dumping_Yard(45),
    Mine(46),
    No_POI_Report(47),
    Entry_Restriction(48),
    Tyre_Shop(49),
    Workshop(50),
    Yard(51),
    Parking_Place(52),
    Driver_Home(53),
    Customer(54),
    Puspakom(55),
    Exit_Restriction(56),
    Gurudwara(57),
    Church(58),
    Distributor(59),
    State(60),
    Waterfall(61);

    public static final Companion Companion = new Companion(null);
    private int poiCode;

    PoiTypes(int poiCode){
       this.poiCode = poiCode;
    }

    public final int getPoiCode(){
        return  poiCode;
    }

    /**
     * Enum constants are single shared instances, so this changes the code seen by every caller
     * for the rest of the process.
     */
    public final  void  setPoiCode(int poiCode ){
         this.poiCode =  poiCode;
    }

    public static final class Companion  {

       public Companion(DefaultConstructorMarker marker){
           this();
       }

       private  Companion(){

       }

       // Falls back to the code of "Other" when nothing matches
       public  final int getDbValueByUiValue(String value){
           // TextUtils.isEmpty treats null and "" alike, so both return 22 without entering the
           // loop.
           if(TextUtils.isEmpty(value)){
               return 22;
           }
           for(PoiTypes poiType : PoiTypes.values()){
               // The comparison uses name(), underscores included, and ignores case. "bus_stop"
               // gives 4, but "Bus Stop" matches nothing and gives 22.
               if(StringsKt.equals(poiType.name(),value,true)){
                   return  poiType.poiCode;
               }
           }

           // The fallback is the literal 22, so it would not follow Other if setPoiCode changed
           // that constant's code.
           return  22;

       }
    }


}
