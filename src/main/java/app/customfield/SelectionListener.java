/*
 * Injection contract that fills the dependencies of a given TransporterAccessFragment.
 */
package app.customfield;

public interface SelectionListener {
    void injectTransporterAccessFragment(TransporterAccessFragment transporterAccessFragment);
}
