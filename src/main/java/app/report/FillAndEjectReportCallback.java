package app.report;

import com.renlavel.gps.tracker.report.FillAndEjectReportActivity;

public interface FillAndEjectReportCallback {
    /**
     * Opens the fill and eject report using the given activity.
     */
    public void openFillAndEjectReport(FillAndEjectReportActivity location);
}
