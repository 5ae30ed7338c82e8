package candatainjection;

import com.renlavel.gps.tracker.candata.CanDataActivity;

/**
 * Injects CanDataActivity; the activity component implements it.
 */
public interface CanDataComponent {
    void injectCanDataActivity(CanDataActivity canDataActivity);
}
