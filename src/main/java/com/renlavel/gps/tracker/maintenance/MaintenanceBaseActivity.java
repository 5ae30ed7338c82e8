package com.renlavel.gps.tracker.maintenance;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import maintenance.MaintenanceActivity;
import maintenance.MaintenanceAlertInjector;

public abstract class MaintenanceBaseActivity extends MaintenanceActivity {

    private boolean injected = false;

    /**
     * Registered in the constructor so the callback exists before onCreate, which is when androidx
     * dispatches context availability.
     */
    MaintenanceBaseActivity() {
        registerInjectionCallback();
    }

    // Injects dependencies once a context becomes available.
    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MaintenanceBaseActivity.this.onComponentReady();
            }
        });
    }

    @Override
    protected void onComponentReady() {
        // The flag keeps injection to at most once per instance, even if the callback fires again.
        // The cast requires UnsafeCasts.unsafeCast to yield a MaintenanceAlertActivity.
        if (!injected) {
            injected = true;
            ((MaintenanceAlertInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMaintenanceAlertActivity((MaintenanceAlertActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
