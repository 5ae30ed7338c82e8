package profile;

/**
 * Key of ProfileViewModel in the view-model map: its class name.
 */
public abstract class ProfileViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.profile.ProfileViewModel";
    }
}
