/*
 * Declares a single method that takes a ParkingVoilationActivity, named for injecting it.
 */
package app.screens;

import com.renlavel.gps.tracker.view.ParkingVoilationActivity;

public interface ParkingViolationCallback {
    void injectParkingVoilationActivity(ParkingVoilationActivity activity);
}
