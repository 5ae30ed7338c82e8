package app.report;

import com.renlavel.gps.tracker.report.SpeedVsDistanceReportActivity;

public interface SpeedVsDistanceCallback {
    /**
     * Injects the given report activity.
     */
    public void injectSpeedVsDistanceReportActivity(SpeedVsDistanceReportActivity location);
}
