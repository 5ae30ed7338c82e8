package analytics;

import com.renlavel.gps.tracker.analyticsdashboard.AnalyticsDashboardActivity;

/**
 * Injects AnalyticsDashboardActivity; the activity component implements it.
 */
public interface AnalyticsComponent {
    void injectAnalyticsDashboardActivity(AnalyticsDashboardActivity analyticsDashboardActivity);
}
