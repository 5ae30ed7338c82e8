/*
 * Injection contract that fills the dependencies of a given VehicleDetailFragment.
 */
package app.customfield;

public interface VehicleCallback {
    void injectVehicleDetailFragment(VehicleDetailFragment vehicleDetailFragment);
}
