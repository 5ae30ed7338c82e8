package stoppage;

/**
 * Key of StoppageViewModel in the view-model map: its class name.
 */
public abstract class StoppageViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.stoppageSummary.StoppageViewModel";
    }
}
