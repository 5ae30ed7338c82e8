package route;

/**
 * Key of RouteViewModel in the view-model map: its class name.
 */
public abstract class RouteViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.com.renlavel.gps.tracker.route.RouteViewModel";
    }
}
