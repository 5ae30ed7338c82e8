/*
 * Static provider that builds a new add-vehicle view model on every call.
 */
package app.customfield;

import com.renlavel.gps.tracker.newVehicle.AddVehicleViewModel;

public abstract class AddVehicleViewModelModule implements dagger.internal.Factory {
    public static AddVehicleViewModel provideAddVehicleViewModel() {
        return new AddVehicleViewModel();
    }
}
