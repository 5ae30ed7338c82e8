/*
 * Dagger factory method that builds a new MaintenanceViewModel with its no-argument constructor on
 * every call, sharing no instance.
 */
package maintenance;

import com.renlavel.gps.tracker.maintenance.MaintenanceViewModel;

/**
 * Creates MaintenanceViewModel instances.
 */
public abstract class MaintenanceViewModelProvider implements dagger.internal.Factory {
    public static MaintenanceViewModel createMaintenanceViewModel() {
        return new MaintenanceViewModel();
    }
}
