package injection;

import com.renlavel.gps.tracker.simtrack.SimDetailAddActivity;

/**
 * Injects SimDetailAddActivity; the activity component implements it.
 */
public interface SimDetailAddActivityComponent {
    void injectSimDetailAddActivity(SimDetailAddActivity simDetailAddActivity);
}
