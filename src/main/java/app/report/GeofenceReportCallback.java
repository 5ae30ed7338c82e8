package app.report;

import com.renlavel.gps.tracker.report.GeofenceReportActivity;

public interface GeofenceReportCallback {
    /**
     * Opens the geofence report using the given report activity.
     */
    public void openGeofenceReport(GeofenceReportActivity location);
}
