package routes;

import com.renlavel.gps.tracker.route.RouteActivity;

/**
 * Injects RouteActivity; the activity component implements it.
 */
public interface RouteActivityInjector {
    void injectRouteActivity(RouteActivity routeActivity);
}
