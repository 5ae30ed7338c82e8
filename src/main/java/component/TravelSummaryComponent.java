package component;

import com.renlavel.gps.tracker.TravelSummary.TravelSummaryActivity;

/**
 * Injects TravelSummaryActivity; the activity component implements it.
 */
public interface TravelSummaryComponent {
    void injectTravelSummaryActivity(TravelSummaryActivity travelSummaryActivity);
}
