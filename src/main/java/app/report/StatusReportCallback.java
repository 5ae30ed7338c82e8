package app.report;

import com.renlavel.gps.tracker.report.StatusReportActivity;

public interface StatusReportCallback {
    /**
     * Opens the status report using the given report activity.
     */
    public void openStatusReport(StatusReportActivity location);
}
