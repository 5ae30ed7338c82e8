package app.history;

import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;

/**
 * Injects HistoryLocationActivity; the activity component implements it.
 */
public interface HistoryLocationComponent {
    void injectHistoryLocationActivity(HistoryLocationActivity historyLocationActivity);
}
