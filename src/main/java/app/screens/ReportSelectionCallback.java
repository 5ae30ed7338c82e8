package app.screens;

import com.renlavel.gps.tracker.model.ReportFilterObject;

/**
 * Single-method callback handed one ReportFilterObject when a filter is chosen.
 */
public interface ReportSelectionCallback {
    void onFilterSelected(ReportFilterObject selection);
}
