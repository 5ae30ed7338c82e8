package vault;

/**
 * Key of VaultViewModel in the view-model map: its class name.
 */
public abstract class VaultViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.vault.VaultViewModel";
    }
}
