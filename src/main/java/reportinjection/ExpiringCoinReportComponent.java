package reportinjection;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.report.ExpiringCoinReportActivity;

/**
 * Injects ExpiringCoinReportActivity; the activity component implements it.
 */
public interface ExpiringCoinReportComponent {
    void injectExpiringCoinReportActivity(ExpiringCoinReportActivity expiringCoinReportActivity);
}
