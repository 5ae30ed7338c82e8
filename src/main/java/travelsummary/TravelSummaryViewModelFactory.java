package travelsummary;

import com.renlavel.gps.tracker.TravelSummary.TravelSummaryViewModel;

/**
 * Returns a new TravelSummaryViewModel on every call; nothing is cached.
 */
public abstract class TravelSummaryViewModelFactory {
    public static TravelSummaryViewModel newInstance() {
        return new TravelSummaryViewModel();
    }
}
