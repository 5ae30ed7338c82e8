package app.report;

import com.renlavel.gps.tracker.report.CoinAttachmentReportActivity;

public interface CoinAttachmentReportCallback {
    /**
     * Opens the coin attachment report using the given activity.
     */
    public void openCoinAttachmentReport(CoinAttachmentReportActivity location);
}
