package login;

/**
 * Key of LoginViewModel in the view-model map: its class name.
 */
public abstract class LoginViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.login.LoginViewModel";
    }
}
