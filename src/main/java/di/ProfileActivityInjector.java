package di;

import com.renlavel.gps.tracker.profile.ProfileActivity;

/**
 * Injects ProfileActivity; the activity component implements it.
 */
public interface ProfileActivityInjector {
    void injectProfileActivity(ProfileActivity profileActivity);
}
