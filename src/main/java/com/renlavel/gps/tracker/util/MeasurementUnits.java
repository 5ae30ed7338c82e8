/*
 * Turns the distance and volume units stored in the user profile settings into display labels, and
 * converts meter distances into the chosen unit. Every method reads the settings from PrefUtils on
 * each call, so a changed preference applies at once. A missing profile or unit falls back to
 * kilometers or liters. The outer static methods delegate to the single Companion instance.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.UserProfileSettingDTO;

public abstract class MeasurementUnits {
    public static final Companion companion = new Companion();

    /**
     * Only the distance and volume labels have static shortcuts; speed labels and conversion go
     * through companion.
     */
    public static final String getDistanceLabel(Context context) {
        return companion.getDistanceLabel(context);
    }

    public static final String getVolumeLabel(Context context) {
        return companion.getVolumeLabel(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getDistanceLabel(Context context) {
            UserProfileSettingDTO settings = PrefUtils.Companion.getUserProfileSetting();
            DistanceUnit unit = settings != null ? settings.getDistanceUnits() : null;
            if (unit != null) {
                switch (unit) {
                    case MILES:
                        // Each case returns its first resource when context is non-null and null
                        // when it is null.
                        return context != null ? context.getResources().getString(R.string.mile)
                                : context != null ? context.getResources().getString(R.string.meter)
                                : context != null ? context.getResources().getString(R.string.mi) : null;
                    case KILO_METER:
                        return context != null ? context.getResources().getString(R.string.vehicle_km)
                                : context != null ? context.getResources().getString(R.string.meter)
                                : context != null ? context.getResources().getString(R.string.km) : null;
                    case METER:
                        return context != null ? context.getResources().getString(R.string.meter)
                                : context != null ? context.getResources().getString(R.string.m) : null;
                }
            }
            // Reached when no profile or unit is stored; unlike the cases above, a null context
            // here yields the literal km.
            return context != null ? context.getResources().getString(R.string.vehicle_km) : "km"; // default
        }

        /**
         * Converts meters: 5000 gives about 3.105 for MILES, 5.0 for KILO_METER, 5000 for METER,
         * and 5.0 when no unit is set, matching the km default label.
         */
        public final double convertMetersToUnit(double distanceMeters) {
            UserProfileSettingDTO settings = PrefUtils.Companion.getUserProfileSetting();
            DistanceUnit unit = settings != null ? settings.getDistanceUnits() : null;
            if (unit != null) {
                switch (unit) {
                    case MILES:
                        // 1 meter = 0.000621 miles
                        return distanceMeters * 0.000621;
                    case KILO_METER:
                        // 1 kilometer = 1000 meters
                        return distanceMeters / 1000.0;
                    case METER:
                        return distanceMeters; // same
                }
            }
            return distanceMeters / 1000.0;
        }

        /**
         * Returns the GALLON or LITER resource when context is non-null, else null, the same
         * pattern as the distance label.
         */
        public final String getVolumeLabel(Context context) {
            UserProfileSettingDTO settings = PrefUtils.Companion.getUserProfileSetting();
            VolumeUnit unit = settings != null ? settings.getVolumeUnits() : null;
            if (unit != null) {
                switch (unit) {
                    case GALLON:
                        return context != null ? context.getResources().getString(R.string.gallon)
                                : context != null ? context.getResources().getString(R.string.meter)
                                : context != null ? context.getResources().getString(R.string.gal) : null;
                    case LITER:
                        return context != null ? context.getResources().getString(R.string.liter)
                                : context != null ? context.getResources().getString(R.string.meter)
                                : context != null ? context.getResources().getString(R.string.ltr) : null;
                }
            }
            // The liter default returns null for a null context, unlike the km default of
            // getDistanceLabel.
            return context != null ? context.getResources().getString(R.string.liter)
                    : context != null ? context.getResources().getString(R.string.meter)
                    : context != null ? context.getResources().getString(R.string.ltr) : null;
        }

        /**
         * Speed labels follow the distance unit, not a separate setting: a MILES profile shows the
         * mile_per_hour resource and METER the mh resource; a null context gives null.
         */
        public final String getSpeedLabel(Context context) {
            UserProfileSettingDTO settings = PrefUtils.Companion.getUserProfileSetting();
            DistanceUnit unit = settings != null ? settings.getDistanceUnits() : null;
            if (unit != null) {
                switch (unit) {
                    case MILES:
                        return context != null ? context.getResources().getString(R.string.mile_per_hour)
                                : context != null ? context.getResources().getString(R.string.meter)
                                : context != null ? context.getResources().getString(R.string.mih) : null;
                    case KILO_METER:
                        return context != null ? context.getResources().getString(R.string.km_per_hour)
                                : context != null ? context.getResources().getString(R.string.meter)
                                : context != null ? context.getResources().getString(R.string.kmh) : null;
                    case METER:
                        return context != null ? context.getResources().getString(R.string.mh)
                                : context != null ? context.getResources().getString(R.string.meter)
                                : context != null ? context.getResources().getString(R.string.mh) : null;

                }
            }
            // No profile or unit falls back to the km_per_hour resource.
            return context != null ? context.getResources().getString(R.string.km_per_hour)
                    : context != null ? context.getResources().getString(R.string.meter)
                    : context != null ? context.getResources().getString(R.string.kmh) : null;// default
        }
    }
}
