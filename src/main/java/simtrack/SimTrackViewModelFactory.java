package simtrack;

import com.renlavel.gps.tracker.simtrack.SimTrackViewModel;

/**
 * Returns a new SimTrackViewModel on every call; nothing is cached.
 */
public abstract class SimTrackViewModelFactory {
    public static SimTrackViewModel newInstance() {
        return new SimTrackViewModel();
    }
}
