package support;

import com.renlavel.gps.tracker.support.SupportViewModel;

/**
 * Returns a new SupportViewModel on every call; nothing is cached.
 */
public abstract class SupportViewModelFactory {
    public static SupportViewModel newInstance() {
        return new SupportViewModel();
    }
}
