package app.report;

import com.renlavel.gps.tracker.report.DMSReportActivity;

public interface DmsReportCallback {
    /**
     * Injects the given report activity.
     */
    public void injectDMSReportActivity(DMSReportActivity location);
}
