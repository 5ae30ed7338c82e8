package app.report;

import com.renlavel.gps.tracker.report.FuelConsumedReportActivity;

public interface FuelConsumedReportCallback {
    /**
     * Opens the fuel consumed report using the given activity.
     */
    public void openFuelConsumedReport(FuelConsumedReportActivity location);
}
