package support;

/**
 * Key of SupportViewModel in the view-model map: its class name.
 */
public abstract class SupportViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.support.SupportViewModel";
    }
}
