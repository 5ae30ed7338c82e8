package stoppage;

import com.renlavel.gps.tracker.stoppageSummary.StoppageViewModel;

/**
 * Returns a new StoppageViewModel on every call; nothing is cached.
 */
public abstract class StoppageViewModelFactory {
    public static StoppageViewModel newInstance() {
        return new StoppageViewModel();
    }
}
