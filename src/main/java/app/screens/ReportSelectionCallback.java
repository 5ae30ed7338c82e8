package app.screens;

/**
 * Single-method callback handed one ReportSelection when a filter is chosen.
 */
public interface ReportSelectionCallback {
    void onFilterSelected(ReportSelection selection);
}
