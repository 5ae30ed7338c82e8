/*
 * Supplies the fully qualified TechnicianViewModel class name as a fixed string.
 */
package app.dialog;

public abstract class TechnicianViewModelNames {

    public static String getViewModelClassName() {
        return "com.renlavel.gps.tracker.technician.TechnicianViewModel";
    }
}
