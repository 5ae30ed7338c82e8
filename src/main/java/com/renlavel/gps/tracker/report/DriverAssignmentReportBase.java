/*
 * Adds Hilt dependency injection and a Hilt-aware view model factory to an activity. The
 * constructor registers a listener that calls inject once the activity has a context. inject asks
 * the activity component to fill the members of the DriverAssignmentReport subclass. That
 * component comes from a manager that is built on first request and then reused, so every lookup
 * for this activity goes through the same manager instance.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import reports.DriverAssignmentReportBaseActivity;
import app.report.DriverAssignmentReportCallback;

public abstract class DriverAssignmentReportBase extends DriverAssignmentReportBaseActivity implements GeneratedComponentManager {
    /**
     * Built on first request under componentLock; volatile lets the unlocked first check see a
     * fully constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject so that injection runs at most once per activity instance.
     */
    private boolean injected = false;

    DriverAssignmentReportBase() {
        addInjectListener();
    }

    /**
     * Injection is tied to the moment a context becomes available during creation; without this
     * listener nothing here calls inject.
     */
    private void addInjectListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                DriverAssignmentReportBase.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the common path reads the volatile field without locking, and only
     * the first callers take the lock, where the second check stops a racing thread from creating
     * a second manager.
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

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag is set before the component call, so a repeated call returns at once; the cast
        // holds only when this object is a DriverAssignmentReport, otherwise it throws
        // ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((DriverAssignmentReportCallback) generatedComponent()).injectDriverAssignmentReport((DriverAssignmentReport) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Hilt's activity factory wraps the superclass factory, so view models Hilt knows are built
     * with injected dependencies and others go to the wrapped factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
