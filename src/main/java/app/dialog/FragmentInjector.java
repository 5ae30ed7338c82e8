/*
 * Injection hook that HiltNavFragment calls on its generated component for a DashboardFragment.
 */
package app.dialog;

public interface FragmentInjector {
    void injectDashboardFragment(DashboardFragment dashboardFragment);
}
