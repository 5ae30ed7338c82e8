package app.listener;

/**
 * Host of the transporter and vehicle-detail steps, told once each is saved.
 */
public interface TransporterListener {
    void onTransporterAdded();

    void onVehicleSaved();
}
