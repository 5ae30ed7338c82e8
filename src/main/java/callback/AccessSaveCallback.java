package callback;

/**
 * Host of the device and custom-field steps, told once each is saved.
 */
public interface AccessSaveCallback {
    void onDeviceSaved();

    void onCustomFieldsSaved();
}
