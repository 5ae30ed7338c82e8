package home;

/**
 * Key of VehicleViewModel in the view-model map: its class name.
 */
public abstract class VehicleViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel";
    }
}
