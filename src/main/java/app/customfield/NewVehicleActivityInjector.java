/*
 * Injection contract that fills the dependencies of a given NewVehicleActivity.
 */
package app.customfield;

import com.renlavel.gps.tracker.newVehicle.NewVehicleActivity;

public interface NewVehicleActivityInjector {
    void injectNewVehicleActivity(NewVehicleActivity newVehicleActivity);
}
