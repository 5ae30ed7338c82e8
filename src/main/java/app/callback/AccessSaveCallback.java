package app.callback;

/**
 * Host of the add-vehicle step, told once the vehicle is saved.
 */
public interface AccessSaveCallback {
    void onVehicleSaved();
}
