package app.screens;

/**
 * Injects ReportSelectionDialogFragment; HiltComponentFragmentC casts its generated component to this.
 */
public interface ReportSelectionDialogFragmentInjector {
    void injectReportSelectionDialogFragment(ReportSelectionDialogFragment fragment);
}
