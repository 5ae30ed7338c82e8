package analytics;

/**
 * Key of AnalyticsViewModel in the view-model map: its class name.
 */
public abstract class AnalyticsViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard.AnalyticsViewModel";
    }
}
