package app.screens;

/**
 * The fragment HiltComponentFragmentC injects: it casts itself to this type and hands it to
 * ReportSelectionDialogFragmentInjector.
 */
public interface ReportSelectionDialogFragment {
}
