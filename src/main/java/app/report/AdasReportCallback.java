package app.report;

import com.renlavel.gps.tracker.report.AdasReportActivity;

public interface AdasReportCallback {
    /**
     * Opens the ADAS report using the given report activity.
     */
    public void openAdasReport(AdasReportActivity location);
}
