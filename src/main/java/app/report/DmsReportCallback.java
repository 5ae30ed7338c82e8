package app.report;

import com.renlavel.gps.tracker.report.DMSReportActivity;

public interface DmsReportCallback {
    /**
     * Opens the DMS report using the given report activity.
     */
    public void openDmsReport(DMSReportActivity location);
}
