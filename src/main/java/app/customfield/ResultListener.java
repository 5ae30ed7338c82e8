package app.customfield;

public interface ResultListener {
    void onResult(AddVehicleFragment addVehicleFragment);
}
