package app.customfield;

public interface ChangeListener {
    void onChange(AddDeviceFragment addDeviceFragment);
}
