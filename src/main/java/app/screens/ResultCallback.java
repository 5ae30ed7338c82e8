package app.screens;

/**
 * Callback that receives the MaintenanceAlertDialog producing the result.
 */
public interface ResultCallback {
    void injectMaintenanceAlertDialog(MaintenanceAlertDialog dialog);
}
