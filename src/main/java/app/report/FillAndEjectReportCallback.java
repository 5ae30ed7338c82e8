/*
 * Declares one method that passes a fill-and-eject report activity in for injection.
 */
package app.report;

import com.renlavel.gps.tracker.report.FillAndEjectReportActivity;

public interface FillAndEjectReportCallback {
    /**
     * Injects the given report activity.
     */
    public void injectFillAndEjectReportActivity(FillAndEjectReportActivity location);
}
