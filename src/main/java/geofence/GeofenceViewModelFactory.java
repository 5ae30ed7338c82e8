package geofence;

import com.renlavel.gps.tracker.geofence.GeofenceViewModel;

/**
 * Returns a new GeofenceViewModel on every call; nothing is cached.
 */
public abstract class GeofenceViewModelFactory {
    public static GeofenceViewModel newInstance() {
        return new GeofenceViewModel();
    }
}
