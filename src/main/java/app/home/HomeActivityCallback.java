/*
 * Contract through which an implementer receives a HomeActivity instance.
 */
package app.home;

import com.renlavel.gps.tracker.home.HomeActivity;

public interface HomeActivityCallback {
    void injectHomeActivity(HomeActivity activity);
}
