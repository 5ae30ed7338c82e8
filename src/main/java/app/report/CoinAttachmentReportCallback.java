/*
 * Declares one method that hands a coin attachment report activity over for injection.
 */
package app.report;

import com.renlavel.gps.tracker.report.CoinAttachmentReportActivity;

public interface CoinAttachmentReportCallback {
    /**
     * Injects the given report activity.
     */
    public void injectCoinAttachmentReportActivity(CoinAttachmentReportActivity location);
}
