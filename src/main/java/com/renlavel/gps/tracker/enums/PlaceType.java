/*
 * Point-of-interest categories for the geofence screens, each with a numeric type code, a string
 * resource for its label and a drawable chosen by getIcon. The nested helper maps a code to its
 * category, lists every label in the activity's language, and turns a label resource id into its
 * text. Both lookups fall back to ATM when nothing matches. Static methods on the enum forward to
 * the helper methods. Declaration order fixes the order of the label list, which does not line up
 * with the type codes.
 */
package com.renlavel.gps.tracker.enums;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.geofence.GeofenceActivity;
import com.renlavel.gps.tracker.geofence.GeofenceBaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public enum PlaceType {

    /**
     * Type codes skip numbers such as 5, 6, 8 and 14, so a list position is not a code: Restaurant
     * sits at index 5 but has code 7.
     */
    ATM(0, R.string.ATM),
    Airport(1, R.string.Airport),
    Bank(2, R.string.Bank),
    Beach(3, R.string.Beach),
    Bus_Stop(4, R.string.Bus_Stop),
    Restaurant(7, R.string.Restaurant),
    Dairy(9, R.string.Dairy),
    District(10, R.string.District),
    Facility(11, R.string.Facility),
    Factory(12, R.string.Factory),
    Fuel_Station(13, R.string.Fuel_Station),
    Highway_Point(15, R.string.Highway_Point),
    Home(16, R.string.Home),
    Hospital(17, R.string.Hospital),
    Hotel(18, R.string.Hotel),
    Mosque(20, R.string.Mosque),
    Office(21, R.string.Office),
    Other(22, R.string.Other),
    Police_Station(23, R.string.Police_Station),
    Post_Office(24, R.string.Post_Office),
    Railway_Station(25, R.string.Railway_Station),
    Recycle_Station(26, R.string.Recycle_Station),
    School(27, R.string.School),
    Traffic_Signal(28, R.string.Traffic_Signal),
    State_Border(29, R.string.State_Border),
    Sub_Division(30, R.string.Sub_Division),
    Temple(31, R.string.Temple),
    Theater(32, R.string.Theater),
    Theme_Park(33, R.string.Theme_Park),
    Toll_Gate(34, R.string.Toll_Gate),
    Tunnel(35, R.string.Tunnel),
    University(36, R.string.University),
    Way_Bridge(37, R.string.Way_Bridge),
    /**
     * The constant and its label resource are spelled differently, Sensative_Points and
     * Sensitive_Points, so a search by one spelling will not find the other.
     */
    Sensative_Points(39, R.string.Sensitive_Points),
    Dumping_Yard(45, R.string.Dumping),
    Mine(46, R.string.Mine),
    No_POI_Report(47, R.string.No_POI_Report),
    Entry_Restriction(48, R.string.Entry_Restriction),
    Tyre_Shop(49, R.string.Tyre_Shop),
    Workshop(50, R.string.WorkShop),
    Yard(51, R.string.Yard),
    Parking_Place(52, R.string. Parking_Place),
    Driver_Home(53, R.string.Driver_Home),
    Customer(54, R.string.Customer),
    Puspakom(55, R.string.Puspakom),
    Exit_Restriction(56, R.string.Exit_Restriction),
    Gurudwara(57, R.string.Gurudwara),
    Church(58, R.string.Church),
    Distributor(59, R.string.Distributor),
    State(60, R.string.State),
    Waterfall(61, R.string.Waterfall),
    Depot(62, R.string.Depot),
    Terminal(63, R.string.Terminal);
    /**
     * Numeric code matched by getType; it is mutable through setType.
     */
    private int type;
    /**
     * Holds a string resource id, not text; the text comes from getString on a context.
     */
    private int uiValue;
    /**
     * Declared after the constants, so it is created once they all exist.
     */
    public  static  final  Companion Companion=new Companion(null);

    // Static shortcuts to the companion methods, for Kotlin callers.
    public static PlaceType getType(int type) {
        return Companion.getType(type);
    }

    public static ArrayList<String> getUiValues(GeofenceActivity context) {
        return Companion.getUiValues(context);
    }

    public static String getBySpanishType(GeofenceBaseActivity context, int uiValue) {
        return Companion.getBySpanishType(context, uiValue);
    }


    PlaceType(int type, int uiValue)
    {
        this.type=type;
        this.uiValue=uiValue;
    }

    /**
     * Returns the drawable resource id for this constant.
     */
    public final int getIcon(){
        int res=0;
        // Cases are matched by constant, so their order here need not follow declaration order;
        // Waterfall, for instance, comes well before Church.
        switch(this)
        {
            case ATM:
                res=R.drawable.atm;
                 break;
            case Airport:
                res=R.drawable.airport;
                break;
            case Bank:
                res=R.drawable.bank;
                break;
            case Beach:
                res=R.drawable.beach;
                break;
            case Bus_Stop:
                res=R.drawable.bus_stop_place;
                break;
            case Restaurant:
                res=R.drawable.restaurant;
                break;
            case Dairy:
                res=R.drawable.dairy;
                break;
            case District:
                res=R.drawable.district;
                break;
            case Facility:
                res=R.drawable.facility;
                break;
            case Factory:
                res=R.drawable.factory;
                break;
            case Fuel_Station:
                res=R.drawable.fuel_station;
                break;
            case Highway_Point:
                res=R.drawable.highway_point;
                break;
            case Home:
                res=R.drawable.home;
                break;
            case Hospital:
                res=R.drawable.hospital;
                break;
            case Hotel:
                res=R.drawable.hotel;
                break;
            case Mosque:
                res=R.drawable.mosque;
                break;
            case Office:
                res=R.drawable.office;
                break;
            case Other:
                res=R.drawable.other;
                break;
            case Police_Station:
                res=R.drawable.police_station;
                break;
            case Post_Office:
                res=R.drawable.post_office;
                break;
            case Railway_Station:
                res=R.drawable.railway_station;
                break;
            case Recycle_Station:
                res=R.drawable.recycle_station;
                break;
            case School:
                res=R.drawable.school;
                break;
            case Traffic_Signal:
                res=R.drawable.traffic_signal;
                break;
            case State_Border:
                res=R.drawable.state_border;
                break;
            case Sub_Division:
                res=R.drawable.sub_sivision;
                break;
            case Temple:
                res=R.drawable.temple;
                break;
            case Theater:
                res=R.drawable.theatre;
                break;
            case Theme_Park:
                res=R.drawable.theme_park;
                break;
            case Toll_Gate:
                res=R.drawable.toll_gate;
                break;
            case Tunnel:
                res=R.drawable.tunnel;
                break;
            case University:
                res=R.drawable.university;
                break;
            case Waterfall:
                res=R.drawable.water_fall;
                break;
            case Gurudwara:
               res=R.drawable.gurudwara;
               break;
            case Way_Bridge:
              res=R.drawable.way_bridge;
              break;
            case Church:
                res=R.drawable.church;
                 break;
            case Sensative_Points:
                res=R.drawable.sensitive_point;
                break;
            case Distributor:
                res=R.drawable.distributor;
                break;
            case Dumping_Yard:
                res=R.drawable.dumping_yard;
                    break;
            case Mine:
                res=R.drawable.mine;
                break;
            case No_POI_Report:
                res=R.drawable.no_poi_report;
                break;
            case Entry_Restriction:
                res=R.drawable.entry_restriction;
                break;
            case Tyre_Shop:
                res=R.drawable.tyre_shop;
                break;
            case Workshop:
                res=R.drawable.workshop;
                break;
            case Yard:
                res=R.drawable.yard;
                break;
            case Parking_Place:
                res=R.drawable.parking_place;
                break;
            case Driver_Home:
                res=R.drawable.driver_home;
                break;
            case Customer:
                res=R.drawable.customer;
                break;
            case Puspakom:
                res=R.drawable.puspakom;
                break;
            case State:
                res=R.drawable.state;
                break;
            case Exit_Restriction:
                res=R.drawable.exit_restriction;
                break;
            case  Depot:
                res=R.drawable.depot;
                break;
                case Terminal:
                    res=R.drawable.terminal;
                    break;
            // Every constant has its own case above, so this is reached only for a constant added
            // without one, which throws instead of returning a zero id.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return res;
    }
    public final int getType() {
        return this.type;
    }

    public final int getUiValue() {
        return this.uiValue;
    }

    /**
     * Setters change the shared constant: after setType(99) on Home, getType(16) no longer finds
     * Home and returns ATM.
     */
    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Changing the resource id alters both the list from getUiValues and what getBySpanishType
     * will match.
     */
    public final void setUiValue(int uiValue) {
        this.uiValue = uiValue;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Linear scan on the type code where the first match wins: getType(13) returns
         * Fuel_Station, while an unused code such as 5 or any negative value falls back to ATM, so
         * an unknown code cannot be told apart from code 0.
         */
        public final PlaceType getType(int type) {
            PlaceType[] places =PlaceType.values();
            int length = places.length;

            for(int i = 0; i < length; ++i) {
                PlaceType place = places[i];
                if (place.type == type) {
                    return place;
                }
            }

            return PlaceType.ATM;
        }
        /**
         * Resolves each label in the activity's current language, giving 53 strings in declaration
         * order; a label's list index matches the constant's ordinal, not its type code.
         */
        public final ArrayList<String> getUiValues(GeofenceActivity context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ArrayList<String> values = new ArrayList<>();
            PlaceType[] places = PlaceType.values();
            int length = places.length;

            for(int i = 0; i < length; ++i) {
                PlaceType place = places[i];
                values.add(context.getString(place.uiValue));
            }

            return values;
        }
        /**
         * Takes a string resource id and matches it against each constant's uiValue, returning
         * that resource's text; an id that belongs to no constant returns the ATM label. Since a
         * found id equals the argument, a match gives the same text as getString on that id.
         */
        public final String getBySpanishType(GeofenceBaseActivity context, int uiValue) {
            Intrinsics.checkNotNullParameter(context, "context");
            String text;
            PlaceType[] places = PlaceType.values();
            int length = places.length;

            for(int i = 0; i < length; ++i) {
                PlaceType it = places[i];
                if (it.uiValue == uiValue) {
                    text = context.getResources().getString(it.uiValue);
                    // Kotlin's not-null check throws if getString returned null, so the result
                    // stays non-null for Kotlin callers.
                    Intrinsics.checkNotNullExpressionValue(text, "context.resources.getString(it.uiValue)");
                    return text;
                }
            }

            // Fallback when no constant uses the id, matching getType's ATM default.
            text = context.getResources().getString(R.string.ATM);
            Intrinsics.checkNotNullExpressionValue(text, "context.resources.getString(R.string.ATM)");
            return text;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
