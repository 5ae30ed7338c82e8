package drivercommon;

import com.renlavel.gps.tracker.driver.DriverListActivity;

/**
 * Injects DriverListActivity; the activity component implements it.
 */
public interface DriverListComponent {
    void injectDriverListActivity(DriverListActivity driverListActivity);
}
