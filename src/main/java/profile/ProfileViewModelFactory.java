package profile;

import com.renlavel.gps.tracker.profile.ProfileViewModel;

/**
 * Returns a new ProfileViewModel on every call; nothing is cached.
 */
public abstract class ProfileViewModelFactory {
    public static ProfileViewModel newInstance() {
        return new ProfileViewModel();
    }
}
