package app.screens;

/**
 * Injects MaintenanceAlertDialog; HiltComponentFragmentB casts its generated component to this.
 */
public interface ResultCallback {
    void injectMaintenanceAlertDialog(MaintenanceAlertDialog dialog);
}
