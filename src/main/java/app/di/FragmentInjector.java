package app.di;

import analytics.AnalyticsFilterFragment;
import app.customfield.ResultListener;
import app.tracker.vehicles.VehicleMenuFragment;
import com.renlavel.gps.tracker.support.RaiseTicketFragment;
import expense.ExpenseTollFragment;
import expense.MiscExpenseFragment;
import fuel.AddExpenseFragment;
import fuel.AddPartsDialogFragment;
import newvehicle.AccessSaveCallback;
import technician.PartFragment;
import technician.TechControlFragment;
import technician.TechnicianControlFragment;

/**
 * Injects the fragments that have no injector of their own; the fragment component implements it.
 */
public interface FragmentInjector {
    void injectPartFragment(PartFragment partFragment);
    void injectResultListener(ResultListener resultListener);
    void injectAccessSaveCallback(AccessSaveCallback accessSaveCallback);
    void injectTechnicianControlFragment(TechnicianControlFragment technicianControlFragment);
    void injectVehicleMenuFragment(VehicleMenuFragment vehicleMenuFragment);
    void injectAddPartsDialogFragment(AddPartsDialogFragment addPartsDialogFragment);
    void injectMiscExpenseFragment(MiscExpenseFragment miscExpenseFragment);
    void injectRaiseTicketFragment(RaiseTicketFragment raiseTicketFragment);
    void injectAnalyticsFilterFragment(AnalyticsFilterFragment analyticsFilterFragment);
    void injectTechControlFragment(TechControlFragment techControlFragment);
    void injectAddExpenseFragment(AddExpenseFragment addExpenseFragment);
    void injectExpenseTollFragment(ExpenseTollFragment expenseTollFragment);
}
