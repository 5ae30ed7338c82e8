package geofence;

/**
 * Key of GeofenceViewModel in the view-model map: its class name.
 */
public abstract class GeofenceViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.geofence.GeofenceViewModel";
    }
}
