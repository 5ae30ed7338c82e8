package di;

import com.renlavel.gps.tracker.profile.VehicleProfileActivity;

/**
 * Injects VehicleProfileActivity; the activity component implements it.
 */
public interface VehicleProfileActivityInjector {
    void injectVehicleProfileActivity(VehicleProfileActivity vehicleProfileActivity);
}
