package app.transporter;

/**
 * Host of the access-role step, told once the roles are saved.
 */
public interface AccessSaveCallback {
    void onTransporterAccessSaved();
}
