package analytics;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard.AnalyticsViewModel;

/**
 * Returns a new AnalyticsViewModel on every call; nothing is cached.
 */
public abstract class AnalyticsViewModelFactory {
    public static AnalyticsViewModel newInstance() {
        return new AnalyticsViewModel();
    }
}
