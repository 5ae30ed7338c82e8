package app.customfield;

public interface VehicleEventListener {
    void onVehicleEvent(BaseDialogFragment baseDialogFragment);
}
