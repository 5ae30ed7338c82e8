package route;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.route.RouteViewModel;

/**
 * Returns a new RouteViewModel on every call; nothing is cached.
 */
public abstract class RouteViewModelFactory {
    public static RouteViewModel newInstance() {
        return new RouteViewModel();
    }
}
