/*
 * Hooks an activity into Hilt so its members are injected and its view models come from a
 * Hilt-aware factory. On construction it registers a context-available listener, and that listener
 * triggers a one-time injection into the ELockReportActivity subclass. The injection uses the
 * activity component, which a lazily created ActivityComponentManager supplies. The manager is
 * created once per instance and shared by generatedComponent and inject.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import app.report.ReportActivity;
import app.report.ELockReportCallback;

public abstract class ELockReportBase extends ReportActivity implements GeneratedComponentManager {
    /**
     * Null until getActivityComponentManager first runs; after that it never changes for this
     * instance.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    /**
     * Flipped to true before the component is asked to inject, so re-entry or a second context
     * callback does nothing.
     */
    private boolean injected = false;

    /**
     * The constructor is package-private, so only classes in this package can extend this base.
     */
    ELockReportBase() {
        addInjectListener();
    }

    private void addInjectListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ELockReportBase.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    /**
     * Returns the cached manager when one exists; otherwise it locks, checks again and creates
     * exactly one through createComponentManager.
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
     * Protected so a subclass can supply a different manager; it is called once, inside the lock.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * The unsafeCast result is cast to ELockReportActivity, which holds only when this object
     * really is that subclass.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ELockReportCallback) generatedComponent()).injectELockReportActivity((ELockReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Hilt's view models for this activity get their dependencies, and the superclass factory
     * still serves the rest.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
