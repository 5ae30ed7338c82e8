/*
 * Injection contract that fills the dependencies of a given AddDeviceFragment.
 */
package app.customfield;

public interface ChangeListener {
    void injectAddDeviceFragment(AddDeviceFragment addDeviceFragment);
}
