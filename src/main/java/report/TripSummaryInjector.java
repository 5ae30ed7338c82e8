package report;

import com.renlavel.gps.tracker.tripSummary.TripSummaryActivity;

/**
 * Injects TripSummaryActivity; the activity component implements it.
 */
public interface TripSummaryInjector {
    void injectTripSummaryActivity(TripSummaryActivity tripSummaryActivity);
}
