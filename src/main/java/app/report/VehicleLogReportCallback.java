package app.report;

import com.renlavel.gps.tracker.report.VehicleLogReportActivity;

public interface VehicleLogReportCallback {
    /**
     * Injects the given report activity.
     */
    public void injectVehicleLogReportActivity(VehicleLogReportActivity location);
}
