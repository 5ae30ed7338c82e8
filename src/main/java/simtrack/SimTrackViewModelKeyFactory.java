package simtrack;

/**
 * Key of SimTrackViewModel in the view-model map: its class name.
 */
public abstract class SimTrackViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.simtrack.SimTrackViewModel";
    }
}
