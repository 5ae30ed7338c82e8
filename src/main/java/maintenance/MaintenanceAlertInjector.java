package maintenance;

import com.renlavel.gps.tracker.maintenance.MaintenanceAlertActivity;

public interface MaintenanceAlertInjector
{
    /**
     * Injects dependencies into the given MaintenanceAlertActivity instance.
     */
    void injectMaintenanceAlertActivity(MaintenanceAlertActivity activity);
}
