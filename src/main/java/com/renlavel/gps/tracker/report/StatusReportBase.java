/*
 * Gives an activity derived from StatusReportActivity2 Hilt-based member injection and view model
 * creation. The constructor registers a listener, and the listener runs inject as soon as a
 * context is available. inject asks the activity component, reached through StatusReportCallback,
 * to inject the StatusReportActivity subclass. The ActivityComponentManager behind the component
 * is created once, lazily and under a lock, then reused.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import app.report.StatusReportCallback;

public abstract class StatusReportBase extends StatusReportActivity2 implements GeneratedComponentManager {
    /**
     * Shared manager; volatile because the first check in getActivityComponentManager reads it
     * without locking.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    /**
     * Set true before injecting, so further calls of inject skip the component.
     */
    private boolean injected = false;

    /**
     * Package-private constructor; registering the listener here makes it active before the
     * activity gets a context.
     */
    StatusReportBase() {
        addInjectListener();
    }

    private void addInjectListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                StatusReportBase.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    /**
     * Only the first callers take the lock; after the field is set, calls return it straight away.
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
     * Protected hook for supplying the manager, called at most once, inside the lock.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * The cast requires this object to be a StatusReportActivity; a different subclass fails here.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((StatusReportCallback) generatedComponent()).injectStatusReportActivity((StatusReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Hilt's activity factory handles the view models that Hilt provides, while the superclass
     * factory handles the others.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
