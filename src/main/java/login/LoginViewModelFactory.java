package login;

import com.renlavel.gps.tracker.login.LoginViewModel;

/**
 * Returns a new LoginViewModel on every call; nothing is cached.
 */
public abstract class LoginViewModelFactory {
    public static LoginViewModel newInstance() {
        return new LoginViewModel();
    }
}
