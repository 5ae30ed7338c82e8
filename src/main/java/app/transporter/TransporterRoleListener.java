package app.transporter;

/**
 * Told when the user switches one access role of the new transporter on or off.
 */
public interface TransporterRoleListener {
    void onRoleAdded(String role);

    void onRoleRemoved(String role);
}
