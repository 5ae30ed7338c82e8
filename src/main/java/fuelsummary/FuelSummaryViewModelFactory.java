package fuelsummary;

import com.renlavel.gps.tracker.fuelsummary.FuelSummaryViewModel;

/**
 * Returns a new FuelSummaryViewModel on every call; nothing is cached.
 */
public abstract class FuelSummaryViewModelFactory {
    public static FuelSummaryViewModel newInstance() {
        return new FuelSummaryViewModel();
    }
}
