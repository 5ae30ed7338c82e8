package app.report;

import com.renlavel.gps.tracker.report.DriverAssignmentReport;

public interface DriverAssignmentReportCallback {
    /**
     * Opens the driver assignment report using the given report.
     */
    public void openDriverAssignmentReport(DriverAssignmentReport location);
}
