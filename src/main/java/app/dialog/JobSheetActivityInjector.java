/*
 * Injection hook for TechnicianJobSheetActivity, listed among ComponentBaseActivity's interfaces.
 */
package app.dialog;

import com.renlavel.gps.tracker.technician.TechnicianJobSheetActivity;

public interface JobSheetActivityInjector {
    void injectTechnicianJobSheetActivity(TechnicianJobSheetActivity technicianJobSheetActivity);
}
