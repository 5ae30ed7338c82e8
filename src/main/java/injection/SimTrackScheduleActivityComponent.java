package injection;

import com.renlavel.gps.tracker.simtrack.SimTrackScheduleActivity;

/**
 * Injects SimTrackScheduleActivity; the activity component implements it.
 */
public interface SimTrackScheduleActivityComponent {
    void injectSimTrackScheduleActivity(SimTrackScheduleActivity simTrackScheduleActivity);
}
