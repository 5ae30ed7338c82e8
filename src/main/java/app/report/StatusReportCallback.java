package app.report;

import com.renlavel.gps.tracker.report.StatusReportActivity;

public interface StatusReportCallback {
    /**
     * Injects the given report activity.
     */
    public void injectStatusReportActivity(StatusReportActivity location);
}
