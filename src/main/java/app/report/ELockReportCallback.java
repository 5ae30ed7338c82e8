package app.report;

import com.renlavel.gps.tracker.report.ELockReportActivity;

public interface ELockReportCallback {
    /**
     * Opens the ELock report using the given report activity.
     */
    public void openELockReport(ELockReportActivity location);
}
