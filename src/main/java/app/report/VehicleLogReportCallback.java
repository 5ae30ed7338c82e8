package app.report;

import com.renlavel.gps.tracker.report.VehicleLogReportActivity;

public interface VehicleLogReportCallback {
    /**
     * Opens the vehicle log report using the given activity.
     */
    public void openVehicleLogReport(VehicleLogReportActivity location);
}
