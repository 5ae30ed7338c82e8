/*
 * Static provider method that builds a new TechnicianViewModel with no arguments on each call.
 */
package app.dialog;

import com.renlavel.gps.tracker.technician.TechnicianViewModel;

import dagger.internal.Factory;

public abstract class TechnicianViewModelFactory implements Factory {

    public static TechnicianViewModel createViewModel() {
        return new TechnicianViewModel();
    }
}
