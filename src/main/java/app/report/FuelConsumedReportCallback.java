/*
 * Declares one method that passes a fuel consumed report activity in for injection.
 */
package app.report;

import com.renlavel.gps.tracker.report.FuelConsumedReportActivity;

public interface FuelConsumedReportCallback {
    /**
     * Injects the given report activity.
     */
    public void injectFuelConsumedReportActivity(FuelConsumedReportActivity location);
}
