package app.listener;

/**
 * The new-vehicle wizard's host: every step fragment reports its save through one of the step
 * callbacks, and each of them moves the wizard on to its next step.
 */
public interface OnStepCompleteListener extends TransporterListener, callback.TransporterListener,
        app.callback.AccessSaveCallback, app.transporter.AccessSaveCallback, callback.AccessSaveCallback {
    void onStepComplete();

    @Override
    default void onTransporterAdded() {
        onStepComplete();
    }

    @Override
    default void onVehicleSaved() {
        onStepComplete();
    }

    @Override
    default void onDataSaved() {
        onStepComplete();
    }

    @Override
    default void onTransporterAccessSaved() {
        onStepComplete();
    }

    @Override
    default void onDeviceSaved() {
        onStepComplete();
    }

    @Override
    default void onCustomFieldsSaved() {
        onStepComplete();
    }
}
