package home;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel;

/**
 * Returns a new VehicleViewModel on every call; nothing is cached.
 */
public abstract class VehicleViewModelFactory {
    public static VehicleViewModel newInstance() {
        return new VehicleViewModel();
    }
}
