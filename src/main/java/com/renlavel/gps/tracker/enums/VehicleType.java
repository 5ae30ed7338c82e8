/*
 * Defines the vehicle categories, each holding a string resource ID for its display label, and
 * converts between enum constants, English names and localized labels. getByType matches free text
 * against each constant's label, resolved through a context LocaleHelper gives for "en", and falls
 * back to Truck. getEnglishToAnyTranslation takes constant-style names such as "PersonalCar" and
 * returns the label in the given context's language. getLocalizedTypeToEnglish goes the other way,
 * but returns spaced English phrases such as "Personal Car". getUiValues lists every label in
 * declaration order.
 */
package com.renlavel.gps.tracker.enums;

import android.annotation.SuppressLint;
import android.content.Context;

import app.home.LocaleHelper;

import app.locale.ContextHolder;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.profile.VehicleProfileActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

/**
 * Declaration order matters: getUiValues returns labels in this order, so list index equals
 * ordinal, and getByType returns the first constant whose label matches.
 */
public enum VehicleType {
    Sonographic(R.string.Sonographic),

    Jeep(R.string.Jeep),

    Truck(R.string.Truck),

    Trailer(R.string.Trailer),

    Tempo(R.string.Tempo),

    Tractor(R.string.Tractor),

    PersonalCar(R.string.Personal_Car),

    Taxi(R.string.Taxi),

    Bike(R.string.Bike),

    SchoolBus(R.string.School_Bus),

    PublicBus(R.string.Public_Bus),

    Ambulance(R.string.Ambulance),

    ThreeWheeler(R.string.Wheeler),

    Machinery(R.string.Machinery),

    Mobile(R.string.Mobile),

    Asset(R.string.Asset),

    Tanker(R.string.Tanker),

    Pickup(R.string.Pickup),

    Garbage(R.string.Garbage),

    Dumper(R.string.Dumper),

    Mixer(R.string.Mixer),

    Crane(R.string.Crane),

    Person(R.string.Person),

    Pet(R.string.Pet),

    MPV(R.string.MPV),

    Traveller(R.string.Traveller),

    SUV(R.string.SUV),

    EBike(R.string.E_Bike),

    BiCycle(R.string.BiCycle),

    ALS(R.string.ALS),

    CCA(R.string.CCA),

    DBV(R.string.DBV),

    FR(R.string.FR),

    HVV(R.string.HVV),

    NNV(R.string.NNV),

    Bulldozer(R.string.Bulldozer),

    Forklift(R.string.Forklift),

    Roller(R.string.Road_Roller),

    JCB(R.string.JCB),

    VAN(R.string.Service_Van),

    Scooty(R.string.Scooty),

    Boat(R.string.Boat);

    /**
     * Single holder for the lookup logic; the static methods on the enum delegate to it.
     */
    public static final Companion Companion = new Companion();
    /**
     * A string resource ID, not text; it must be resolved through a Context, which gives the label
     * in that context's language.
     */
    private final int uiValue;

    VehicleType(int uiValue) {
        this.uiValue = uiValue;
    }

    public final int getUiValue() {
        return uiValue;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static VehicleType getByType(String type) {
        return Companion.getByType(type);
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static String getEnglishToAnyTranslation(Context context, String vehicleType) {
        return Companion.getEnglishToAnyTranslation(context, vehicleType);
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static String getLocalizedTypeToEnglish(VehicleProfileActivity mContext, String localizedType) {
        return Companion.getLocalizedTypeToEnglish(mContext, localizedType);
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static ArrayList<String> getUiValues(Context context) {
        return Companion.getUiValues(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Walks the constants in order and returns the first whose resolved label equals type,
         * ignoring case; for example "truck" or "TRUCK" gives Truck, while an unknown text such as
         * "Car" falls through to the Truck default.
         */
        public final VehicleType getByType(String type) {
            for (VehicleType vehicleType : values()) {
                // The context and its "en" wrapper are fetched again on every pass of the loop; if
                // ContextHolder has no context, every label compares as null.
                Context context = ContextHolder.INSTANCE.getContext();
                // Compare against the English name of each type
                Context englishContext = context != null ? LocaleHelper.INSTANCE.updateLocale(context, "en") : null;
                // Kotlin's equals treats two nulls as equal, so with no held context and a null
                // type the first constant, Sonographic, is returned; with a context present a null
                // type matches nothing and gives Truck.
                if (StringsKt.equals(englishContext != null ? englishContext.getString(vehicleType.getUiValue()) : null, type, true)) {
                    return vehicleType;
                }
            }

            // Default return statement
            return Truck;
        }

        /**
         * Keys are the constant names exactly as written in the enum, such as "ThreeWheeler",
         * "VAN" or "Roller"; for example "ThreeWheeler" picks R.string.Wheeler and returns that
         * label in the context's language. Spaced phrases such as "Personal Car" match no case, so
         * resourceId stays 0 and the input comes back unchanged; null also comes back as null.
         */
        public final String getEnglishToAnyTranslation(Context context, String vehicleType) {
            // Fails fast with an exception when context is null, before any lookup.
            Intrinsics.checkNotNullParameter(context, "context");

            // Map English vehicle type to the corresponding string resource ID
            int resourceId = 0; // Default value if not found
            // This guard is needed because a switch on a null String throws NullPointerException.
            if (vehicleType != null) {
                // Matching is exact and case-sensitive, unlike getByType; "truck" does not hit the
                // "Truck" case.
                switch (vehicleType) {
                    case "Sonographic":
                        resourceId = R.string.Sonographic;
                        break;
                    case "Jeep":
                        resourceId = R.string.Jeep;
                        break;
                    case "Truck":
                        resourceId = R.string.Truck;
                        break;
                    case "Trailer":
                        resourceId = R.string.Trailer;
                        break;
                    case "Tempo":
                        resourceId = R.string.Tempo;
                        break;
                    case "Tractor":
                        resourceId = R.string.Tractor;
                        break;
                    case "PersonalCar":
                        resourceId = R.string.Personal_Car;
                        break;
                    case "Taxi":
                        resourceId = R.string.Taxi;
                        break;
                    case "Bike":
                        resourceId = R.string.Bike;
                        break;
                    case "SchoolBus":
                        resourceId = R.string.School_Bus;
                        break;
                    case "PublicBus":
                        resourceId = R.string.Public_Bus;
                        break;
                    case "Ambulance":
                        resourceId = R.string.Ambulance;
                        break;
                    case "ThreeWheeler":
                        resourceId = R.string.Wheeler;
                        break;
                    case "Machinery":
                        resourceId = R.string.Machinery;
                        break;
                    case "Mobile":
                        resourceId = R.string.Mobile;
                        break;
                    case "Asset":
                        resourceId = R.string.Asset;
                        break;
                    case "Tanker":
                        resourceId = R.string.Tanker;
                        break;
                    case "Pickup":
                        resourceId = R.string.Pickup;
                        break;
                    case "Garbage":
                        resourceId = R.string.Garbage;
                        break;
                    case "Dumper":
                        resourceId = R.string.Dumper;
                        break;
                    case "Mixer":
                        resourceId = R.string.Mixer;
                        break;
                    case "Crane":
                        resourceId = R.string.Crane;
                        break;
                    case "Person":
                        resourceId = R.string.Person;
                        break;
                    case "Pet":
                        resourceId = R.string.Pet;
                        break;
                    case "MPV":
                        resourceId = R.string.MPV;
                        break;
                    case "Traveller":
                        resourceId = R.string.Traveller;
                        break;
                    case "SUV":
                        resourceId = R.string.SUV;
                        break;
                    case "EBike":
                        resourceId = R.string.E_Bike;
                        break;
                    case "BiCycle":
                        resourceId = R.string.BiCycle;
                        break;
                    case "VAN":
                        resourceId = R.string.Service_Van;
                        break;
                    case "Roller":
                        resourceId = R.string.Road_Roller;
                        break;
                    case "Scooty":
                        resourceId = R.string.Scooty;
                        break;
                    case "JCB":
                        resourceId = R.string.JCB;
                        break;
                    case "Bulldozer":
                        resourceId = R.string.Bulldozer;
                        break;
                    case "Forklift":
                        resourceId = R.string.Forklift;
                        break;
                    case "HVV":
                        resourceId = R.string.HVV;
                        break;
                    case "ALS":
                        resourceId = R.string.ALS;
                        break;
                    case "CCA":
                        resourceId = R.string.CCA;
                        break;
                    case "DBV":
                        resourceId = R.string.DBV;
                        break;
                    case "NNV":
                        resourceId = R.string.NNV;
                        break;
                    case "FR":
                        resourceId = R.string.FR;
                        break;
                    case "Boat":
                        resourceId = R.string.Boat;
                        break;
                }
            }

            // Return the localized string if valid resource ID found
            return resourceId != 0 ? context.getString(resourceId) : vehicleType;
        }


        /**
         * Maps a label shown in mContext's current language back to an English phrase; the map is
         * rebuilt from resources on every call, so it follows locale changes. The lookup is an
         * exact, case-sensitive key match, and unknown or null input is returned unchanged.
         */
        @SuppressLint("SuspiciousIndentation")
        public final String getLocalizedTypeToEnglish(VehicleProfileActivity mContext, String localizedType) {
            // Fails fast with an exception when mContext is null.
            Intrinsics.checkNotNullParameter(mContext, "mContext");

            // Maps each localized type name to its English value.
            String result = null;
            // Keys are resolved labels, so if two resources resolve to the same text in some
            // language, the later pair in this list replaces the earlier one. Values are spaced
            // phrases such as "3 Wheeler" or "Road Roller", not the constant names
            // getEnglishToAnyTranslation expects.
            final Map<String, String> typeToValueMap = MapsKt.mapOf(
                    TuplesKt.to(mContext.getString(R.string.Sonographic), "Sonographic"),
                    TuplesKt.to(mContext.getString(R.string.Jeep), "Jeep"),
                    TuplesKt.to(mContext.getString(R.string.Truck), "Truck"),
                    TuplesKt.to(mContext.getString(R.string.Trailer), "Trailer"),
                    TuplesKt.to(mContext.getString(R.string.Tempo), "Tempo"),
                    TuplesKt.to(mContext.getString(R.string.Tractor), "Tractor"),
                    TuplesKt.to(mContext.getString(R.string.Personal_Car), "Personal Car"),
                    TuplesKt.to(mContext.getString(R.string.Taxi), "Taxi"),
                    TuplesKt.to(mContext.getString(R.string.Bike), "Bike"),
                    TuplesKt.to(mContext.getString(R.string.School_Bus), "School Bus"),
                    TuplesKt.to(mContext.getString(R.string.Public_Bus), "Public Bus"),
                    TuplesKt.to(mContext.getString(R.string.Ambulance), "Ambulance"),
                    TuplesKt.to(mContext.getString(R.string.Wheeler), "3 Wheeler"),
                    TuplesKt.to(mContext.getString(R.string.Machinery), "Machinery"),
                    TuplesKt.to(mContext.getString(R.string.Mobile), "Mobile"),
                    TuplesKt.to(mContext.getString(R.string.Asset), "Asset"),
                    TuplesKt.to(mContext.getString(R.string.Tanker), "Tanker"),
                    TuplesKt.to(mContext.getString(R.string.Pickup), "Pickup"),
                    TuplesKt.to(mContext.getString(R.string.Garbage), "Garbage"),
                    TuplesKt.to(mContext.getString(R.string.Dumper), "Dumper"),
                    TuplesKt.to(mContext.getString(R.string.Mixer), "Mixer"),
                    TuplesKt.to(mContext.getString(R.string.Crane), "Crane"),
                    TuplesKt.to(mContext.getString(R.string.Person), "Person"),
                    TuplesKt.to(mContext.getString(R.string.Pet), "Pet"),
                    TuplesKt.to(mContext.getString(R.string.MPV), "MPV"),
                    TuplesKt.to(mContext.getString(R.string.Traveller), "Traveller"),
                    TuplesKt.to(mContext.getString(R.string.SUV), "SUV"),
                    TuplesKt.to(mContext.getString(R.string.E_Bike), "E Bike"),
                    TuplesKt.to(mContext.getString(R.string.BiCycle), "BiCycle"),
                    TuplesKt.to(mContext.getString(R.string.ALS), "ALS"),
                    TuplesKt.to(mContext.getString(R.string.CCA), "CCA"),
                    TuplesKt.to(mContext.getString(R.string.DBV), "DBV"),
                    TuplesKt.to(mContext.getString(R.string.FR), "FR"),
                    TuplesKt.to(mContext.getString(R.string.HVV), "HVV"),
                    TuplesKt.to(mContext.getString(R.string.NNV), "NNV"),
                    TuplesKt.to(mContext.getString(R.string.Bulldozer), "Bulldozer"),
                    TuplesKt.to(mContext.getString(R.string.Forklift), "Forklift"),
                    TuplesKt.to(mContext.getString(R.string.Road_Roller), "Road Roller"),
                    TuplesKt.to(mContext.getString(R.string.JCB), "JCB"),
                    TuplesKt.to(mContext.getString(R.string.Service_Van), "Service Van"),
                    TuplesKt.to(mContext.getString(R.string.Scooty), "Scooty"),
                    TuplesKt.to(mContext.getString(R.string.Boat), "Boat")
            );

                // A null localizedType finds no key, so null is returned.
                result = typeToValueMap.get(localizedType);

            // Return the English type or the original if no mapping was found
            return result != null ? result : localizedType;
        }


        /**
         * Builds a new list with one label per constant, resolved in the context's current
         * language; position i corresponds to values()[i], so callers can map a chosen index back
         * to a constant.
         */
        public final ArrayList<String> getUiValues(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            final ArrayList<String> arrayList = new ArrayList<>();
            for (VehicleType vehicleType : values()) {
                arrayList.add(context.getResources().getString(vehicleType.getUiValue()));
            }
            return arrayList;
        }
    }
}
