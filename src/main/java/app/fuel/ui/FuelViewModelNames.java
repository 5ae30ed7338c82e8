/*
 * Supplies FuelViewModel's fully qualified class name as a constant string.
 */
package app.fuel.ui;

public abstract class FuelViewModelNames {
    public static String getViewModelClassName(){
        return "com.renlavel.gps.tracker.fuel.FuelViewModel";
    }
}
