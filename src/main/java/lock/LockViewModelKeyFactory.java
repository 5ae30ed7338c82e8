package lock;

/**
 * Key of LockViewModel in the view-model map: its class name.
 */
public abstract class LockViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.lock.LockViewModel";
    }
}
