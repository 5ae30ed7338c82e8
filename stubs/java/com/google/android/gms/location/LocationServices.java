// Stand-in for Play services Location (com.google.android.gms.location.LocationServices): hands
// out the fused location and settings client stand-ins.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    /**
     * Ignores the activity, unlike Play services, which builds its client for it.
     */
    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient();
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }
}
