package app.report;

import com.renlavel.gps.tracker.report.DriverAssignmentReport;

public interface DriverAssignmentReportCallback {
    /**
     * Injects the given report activity.
     */
    public void injectDriverAssignmentReport(DriverAssignmentReport location);
}
