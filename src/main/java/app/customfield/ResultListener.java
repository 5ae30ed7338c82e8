/*
 * Injection contract that fills the dependencies of a given AddVehicleFragment.
 */
package app.customfield;

public interface ResultListener {
    void injectAddVehicleFragment(AddVehicleFragment addVehicleFragment);
}
