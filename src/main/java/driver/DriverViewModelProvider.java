/*
 * Dagger factory method that builds a new DriverViewModel with its no-argument constructor on
 * every call.
 */
package driver;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel;

/**
 * Creates DriverViewModel instances.
 */
public abstract class DriverViewModelProvider implements dagger.internal.Factory {
    public static DriverViewModel createDriverViewModel() {
        return new DriverViewModel();
    }
}
