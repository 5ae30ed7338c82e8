package tripsummary;

/**
 * Key of TripSummaryViewModel in the view-model map: its class name.
 */
public abstract class TripSummaryViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.tripSummary.TripSummaryViewModel";
    }
}
