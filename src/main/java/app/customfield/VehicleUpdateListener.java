/*
 * Injection contract that fills the dependencies of a given CustomFieldFragment.
 */
package app.customfield;

public interface VehicleUpdateListener {
    void injectCustomFieldFragment(CustomFieldFragment customFieldFragment);
}
