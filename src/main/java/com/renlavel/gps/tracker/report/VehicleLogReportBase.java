/*
 * Brings Hilt injection to an activity based on ReportBaseActivity2. A listener added in the
 * constructor calls inject once the activity has a context. inject guards itself with a flag and
 * injects the VehicleLogReportActivity subclass through VehicleLogReportCallback on the activity
 * component. The component is served by a single ActivityComponentManager that is created lazily
 * with double-checked locking and shared by all component lookups.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import app.report.VehicleLogReportCallback;
import app.report.ReportBaseActivity2;

public abstract class VehicleLogReportBase extends ReportBaseActivity2 implements GeneratedComponentManager {
    /**
     * Lazily assigned manager; volatile ensures a thread that skips the lock never sees a
     * half-built object.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject: the component is asked to inject members only while this flag is false.
     */
    private boolean injected = false;

    VehicleLogReportBase() {
        addInjectListener();
    }

    /**
     * Registering the callback defers injection until the activity has a context; without it
     * nothing here triggers inject.
     */
    private void addInjectListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                VehicleLogReportBase.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    /**
     * Two null checks, one outside and one inside the lock, so only one manager is created even
     * under concurrent first calls.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    /**
     * Creates the manager for this activity; subclasses may override to supply another, and it
     * runs once.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Runs at most once; the cast to VehicleLogReportActivity fails with ClassCastException for
     * any other runtime class.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((VehicleLogReportCallback) generatedComponent()).injectVehicleLogReportActivity((VehicleLogReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Wraps the inherited factory, which keeps serving view models that Hilt does not provide.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
