/*
 * Injection hook that HiltListFragment calls for a TechnicianJobSheetFragment.
 */
package app.dialog;

public interface JobSheetFragmentInjector {
    void injectTechJobSheetFragment(TechnicianJobSheetFragment technicianJobSheetFragment);
}
