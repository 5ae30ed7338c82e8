package app.di;

import analytics.AnalyticsFilterFragment;
import app.customfield.ResultListener;
import app.tracker.vehicles.VehicleMenuFragment;
import com.renlavel.gps.tracker.support.RaiseTicketFragment;
import callback.AccessSaveCallback;

/**
 * Injects the fragments that have no injector of their own; the fragment component implements it.
 */
public interface FragmentInjector {
    void injectResultListener(ResultListener resultListener);
    void injectAccessSaveCallback(AccessSaveCallback accessSaveCallback);
    void injectVehicleMenuFragment(VehicleMenuFragment vehicleMenuFragment);
    void injectRaiseTicketFragment(RaiseTicketFragment raiseTicketFragment);
    void injectAnalyticsFilterFragment(AnalyticsFilterFragment analyticsFilterFragment);
}
