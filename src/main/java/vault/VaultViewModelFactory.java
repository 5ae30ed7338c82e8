package vault;

import com.renlavel.gps.tracker.vault.VaultViewModel;

/**
 * Returns a new VaultViewModel on every call; nothing is cached.
 */
public abstract class VaultViewModelFactory {
    public static VaultViewModel newInstance() {
        return new VaultViewModel();
    }
}
