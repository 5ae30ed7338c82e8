package tripsummary;

import com.renlavel.gps.tracker.tripSummary.TripSummaryViewModel;

/**
 * Returns a new TripSummaryViewModel on every call; nothing is cached.
 */
public abstract class TripSummaryViewModelFactory {
    public static TripSummaryViewModel newInstance() {
        return new TripSummaryViewModel();
    }
}
