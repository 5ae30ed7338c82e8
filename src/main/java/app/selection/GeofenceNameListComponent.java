package app.selection;

import com.renlavel.gps.tracker.geofence.GeofenceNameListActivity;

/**
 * Injects GeofenceNameListActivity; the activity component implements it.
 */
public interface GeofenceNameListComponent {
    void injectGeofenceNameListActivity(GeofenceNameListActivity geofenceNameListActivity);
}
