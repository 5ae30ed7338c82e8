/*
 * Declares one callback method that is handed a CoinDistributionReportActivity instance.
 */
package app.report;

import com.renlavel.gps.tracker.report.CoinDistributionReportActivity;

public interface CoinDistributionCallback {
    void injectCoinDistributionReportActivity(CoinDistributionReportActivity activity);
}
