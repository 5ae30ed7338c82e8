/*
 * Offers a fixed set of time-zone IDs and renders each as a label with its current GMT offset.
 * getTimeZones walks the constants in declaration order and formats each ID through a private
 * helper. The labels therefore reflect daylight saving as of the moment of the call and can change
 * between calls across a transition.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public enum TBTimeZone {

    IST("Asia/Calcutta"),
    UTC("UTC"),
    ALA("America/Los_Angeles"),
    LHST("Australia/Lord_Howe"),
    LEST( "Australia/Sydney"),
    ACST("Australia/Adelaide"),
    ACWST("Australia/Eucla"),
    AWST("Australia/West"),
    DUBAI("Asia/Dubai"),
    EAT1("Africa/Dar_es_Salaam"),
    EAT2("Africa/Kigali"),
    EAT3("Africa/Abidjan"),
    NEPAL("Asia/Kathmandu"),
    PAKISTAN("Asia/Karachi"),
    PANAMA("America/Panama"),
    JAKARTA("Asia/Jakarta"),
    PUERTO_RICO("America/Puerto_Rico"),
    SANTO_DOMINGO("America/Santo_Domingo"),
    BRAZIL_EAST("Brazil/East"),
    SAO_PAULO("America/Sao_Paulo"),
    MYANMAR("Asia/Rangoon"),
    PORTUGAL("Portugal"),
    POLAND("Poland"),
    SAUDI_ARABIA("Asia/Riyadh"),
    BANGLADESH("Asia/Dhaka"),
    PAPUA_NEW__GUINEA("Pacific/Port_Moresby"),
    MALAYSIA("Asia/Kuala_Lumpur"),
    MEXICO("Mexico/General"),
    MEXICO_BAJASUR("Mexico/BajaSur"),
    MEXICO_BAJANORTE("Mexico/BajaNorte"),
    GUYANA("America/Guyana"),
    MALTA("Europe/Malta"),
    COLOMBIA("America/Bogota"),
    ECUADOR("America/Guayaquil"),
    PERU("America/Lima"),
    CHILE("America/Santiago"),
    ARGENTINA("America/Argentina/Buenos_Aires");

    public static final Companion Companion = new Companion(null);
   private String timeZoneID;

    TBTimeZone(String zone) {
        timeZoneID = zone;
    }






    public final String getTimeZoneID() {
        return timeZoneID;
    }

    /**
     * This mutates the shared constant, so every later getTimeZones call formats the new ID for
     * all callers.
     */
    public final void setTimeZoneID(String timeZoneID) {
        this.timeZoneID = timeZoneID;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static List<String> getTimeZones() {
        return Companion.getTimeZones();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }

        // Formats the current offset (daylight saving included) as "(GMT+h:mm) id"
        private final String displayTimeZoneWithDayLightSaving(String id) {
            TimeZone timeZone = TimeZone.getTimeZone(id);
            long currentMillis = new Date().getTime();
            // getOffset(now) includes any daylight saving in effect now, and toHours truncates
            // toward zero. Asia/Kathmandu at +5:45 gives 20,700,000 ms, so hours is 5.
            long hours = TimeUnit.MILLISECONDS.toHours(timeZone.getOffset(currentMillis));
            // The leftover minutes are total minutes minus whole hours, here 345 - 300 = 45. For
            // negative offsets this result is negative, which is why the abs follows.
            long deltaMinutes = TimeUnit.MILLISECONDS.toMinutes(timeZone.getOffset(currentMillis))
                    - TimeUnit.HOURS.toMinutes(hours);

            deltaMinutes = Math.abs(deltaMinutes);

            String formattedTimezone;
            // Negative hours already print their own minus sign, so only positive hours need an
            // explicit "+". Kathmandu gives "(GMT+5:45) Asia/Kathmandu", America/Lima gives
            // "(GMT-5:00) America/Lima", and UTC gives "(GMT0:00) UTC".
            if (hours > 0)
                formattedTimezone = (String.format("(GMT+%d:%02d) %s", hours, deltaMinutes, timeZone.getID()));
            else
                formattedTimezone = (String.format("(GMT%d:%02d) %s", hours, deltaMinutes, timeZone.getID()));

            return formattedTimezone;
        }


        public final List<String> getTimeZones() {

            ArrayList<String> timeZoneValue = new ArrayList<>();

            for (TBTimeZone zones : TBTimeZone.values()) {

                // The result follows the order of values(), so position i in the list corresponds
                // to TBTimeZone.values()[i].
                timeZoneValue.add(displayTimeZoneWithDayLightSaving(zones.getTimeZoneID()));
            }
            return timeZoneValue;
        }


    }


}
