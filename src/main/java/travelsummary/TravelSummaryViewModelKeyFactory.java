package travelsummary;

/**
 * Key of TravelSummaryViewModel in the view-model map: its class name.
 */
public abstract class TravelSummaryViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.TravelSummary.TravelSummaryViewModel";
    }
}
