package app.customfield;

public interface VehicleUpdateListener {
    void onVehicleUpdate(CustomFieldFragment customFieldFragment);
}
