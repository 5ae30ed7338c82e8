package core;

import com.renlavel.gps.tracker.vault.VaultImageUploadActivity;

/**
 * Injects VaultImageUploadActivity; the activity component implements it.
 */
public interface VaultImageUploadActivityInjector {
    void injectVaultImageUploadActivity(VaultImageUploadActivity vaultImageUploadActivity);
}
