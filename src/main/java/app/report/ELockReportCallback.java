package app.report;

import com.renlavel.gps.tracker.report.ELockReportActivity;

public interface ELockReportCallback {
    /**
     * Injects the given report activity.
     */
    public void injectELockReportActivity(ELockReportActivity location);
}
