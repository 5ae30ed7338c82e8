package app.report;

import com.renlavel.gps.tracker.report.AdasReportActivity;

public interface AdasReportCallback {
    /**
     * Injects the given report activity.
     */
    public void injectAdasReportActivity(AdasReportActivity location);
}
