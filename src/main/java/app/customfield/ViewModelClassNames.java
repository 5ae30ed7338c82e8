/*
 * Supplies the fully qualified class name of the add-vehicle view model as a string.
 */
package app.customfield;

public abstract class ViewModelClassNames {
    public static String getViewModelClassName() {
        return "com.renlavel.gps.tracker.newVehicle.AddVehicleViewModel";
    }
}
