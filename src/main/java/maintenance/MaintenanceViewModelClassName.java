package maintenance;

/**
 * Provides the fully qualified class name of MaintenanceViewModel.
 */
public abstract class MaintenanceViewModelClassName {
    /**
     * Keep this string identical to the package path MaintenanceViewModelProvider imports.
     */
    public static String getMaintenanceViewModelClassName() {
        return "com.renlavel.gps.tracker.maintenance.MaintenanceViewModel";
    }
}
