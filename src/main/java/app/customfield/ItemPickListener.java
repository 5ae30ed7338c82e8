/*
 * Injection contract that fills the dependencies of a given TransporterAddFragment.
 */
package app.customfield;

public interface ItemPickListener {
    void injectTransporterAddFragment(TransporterAddFragment transporterAddFragment);
}
