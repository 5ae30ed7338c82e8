/*
 * Gives an activity built on FuelReportBaseActivity Hilt injection and a Hilt view model factory.
 * The constructor registers an OnContextAvailableListener, and that listener calls inject when a
 * context becomes available. inject fetches the activity component through generatedComponent and
 * has it fill the FillAndEjectReportActivity subclass. The component's manager is created lazily
 * with double-checked locking and kept in a volatile field, so all callers share one manager.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import app.report.FillAndEjectReportCallback;
import reports.FuelReportBaseActivity;

public abstract class FillAndEjectReportBase extends FuelReportBaseActivity implements GeneratedComponentManager {
    /**
     * Written only inside the lock, read anywhere; volatile makes the write visible to threads
     * that skip the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    /**
     * A private lock object, so code outside this class cannot synchronize on it.
     */
    private final Object componentLock = new Object();
    /**
     * Plain boolean guard; once true, inject is a no-op for the rest of the activity's life.
     */
    private boolean injected = false;

    FillAndEjectReportBase() {
        addInjectListener();
    }

    /**
     * The listener calls inject when a context becomes available; without it this base never
     * triggers injection.
     */
    private void addInjectListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                FillAndEjectReportBase.this.inject();
            }
        });
    }

    /**
     * Final, so every subclass reaches the component through the same lazily built manager.
     */
    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a manager.
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * The cast to FillAndEjectReportActivity succeeds only when the runtime object is that class
     * or a subclass of it.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FillAndEjectReportCallback) generatedComponent()).injectFillAndEjectReportActivity((FillAndEjectReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * The superclass factory is kept as the fallback for view models that Hilt does not provide.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
