package core;

import com.renlavel.gps.tracker.vault.VaultActivity;

/**
 * Injects VaultActivity; the activity component implements it.
 */
public interface VaultActivityInjector {
    void injectVaultActivity(VaultActivity vaultActivity);
}
