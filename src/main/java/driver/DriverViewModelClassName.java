package driver;

/**
 * Provides the fully qualified class name of DriverViewModel.
 */
public abstract class DriverViewModelClassName {
    /**
     * Keep this string identical to the package path DriverViewModelProvider imports.
     */
    public static String getDriverViewModelClassName() {
        return "com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel";
    }
}
