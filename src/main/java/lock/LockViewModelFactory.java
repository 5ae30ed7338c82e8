package lock;

import com.renlavel.gps.tracker.lock.LockViewModel;

/**
 * Returns a new LockViewModel on every call; nothing is cached.
 */
public abstract class LockViewModelFactory {
    public static LockViewModel newInstance() {
        return new LockViewModel();
    }
}
