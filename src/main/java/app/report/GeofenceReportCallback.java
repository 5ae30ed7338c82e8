package app.report;

import com.renlavel.gps.tracker.report.GeofenceReportActivity;

public interface GeofenceReportCallback {
    /**
     * Injects the given report activity.
     */
    public void injectGeofenceReportActivity(GeofenceReportActivity location);
}
