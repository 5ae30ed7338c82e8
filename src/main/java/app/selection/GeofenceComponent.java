package app.selection;

import com.renlavel.gps.tracker.geofence.GeofenceActivity;

/**
 * Injects GeofenceActivity; the activity component implements it.
 */
public interface GeofenceComponent {
    void injectGeofenceActivity(GeofenceActivity geofenceActivity);
}
