package app.report;

import com.renlavel.gps.tracker.report.SpeedVsDistanceReportActivity;

public interface SpeedVsDistanceCallback {
    /**
     * Opens the speed vs distance report using the given activity.
     */
    public void openSpeedVsDistanceReport(SpeedVsDistanceReportActivity location);
}
