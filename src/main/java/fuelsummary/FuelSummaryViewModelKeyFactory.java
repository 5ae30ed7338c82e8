package fuelsummary;

/**
 * Key of FuelSummaryViewModel in the view-model map: its class name.
 */
public abstract class FuelSummaryViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.fuelsummary.FuelSummaryViewModel";
    }
}
