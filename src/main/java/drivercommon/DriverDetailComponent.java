package drivercommon;

import com.renlavel.gps.tracker.driver.DriverDetailActivity;

/**
 * Injects DriverDetailActivity; the activity component implements it.
 */
public interface DriverDetailComponent {
    void injectDriverDetailActivity(DriverDetailActivity driverDetailActivity);
}
