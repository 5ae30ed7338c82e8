/*
 * Supplies Hilt injection for an activity derived from GeofenceReportBaseActivity. The constructor
 * adds a listener that runs inject once the activity has a context. On its first call, inject asks
 * the activity component, obtained through a lazily created and shared ActivityComponentManager,
 * to inject the GeofenceReportActivity subclass. getDefaultViewModelProviderFactory returns Hilt's
 * activity factory built over the superclass factory.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import reports.GeofenceReportBaseActivity;
import app.report.GeofenceReportCallback;

public abstract class GeofenceReportBase extends GeofenceReportBaseActivity implements GeneratedComponentManager {
    /**
     * Volatile backing field for the double-checked lazy initialization in
     * getActivityComponentManager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    /**
     * Tracks whether members have been injected; it is only read and set in inject.
     */
    private boolean injected = false;

    /**
     * Package-private, so subclasses must live in this package.
     */
    GeofenceReportBase() {
        addInjectListener();
    }

    /**
     * Uses the context-available callback so that injection happens once per activity instance as
     * it is being created.
     */
    private void addInjectListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                GeofenceReportBase.this.inject();
            }
        });
    }

    /**
     * Delegates to the manager, creating it first if no one has asked for it yet.
     */
    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
        // The unlocked check makes repeat calls cheap; the locked check guarantees a single
        // createComponentManager call.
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

    /**
     * At most one injection per instance; the cast requires that this object is a
     * GeofenceReportActivity.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((GeofenceReportCallback) generatedComponent()).injectGeofenceReportActivity((GeofenceReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Hilt's factory sits in front of the inherited one, which still creates view models that Hilt
     * does not manage.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
