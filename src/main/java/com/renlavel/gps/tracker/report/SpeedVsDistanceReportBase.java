/*
 * Adds Hilt member injection and a Hilt view model factory to an activity based on
 * SpeedVsDistanceActivity. Construction registers a context-available listener that calls inject,
 * which injects the SpeedVsDistanceReportActivity subclass through the activity component. The
 * component comes from one lazily built ActivityComponentManager, guarded by double-checked
 * locking so concurrent first calls still share a single manager.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import app.report.SpeedVsDistanceActivity;
import app.report.SpeedVsDistanceCallback;

public abstract class SpeedVsDistanceReportBase extends SpeedVsDistanceActivity implements GeneratedComponentManager {
    /**
     * Null until first requested; volatile so that the fast path outside the lock sees the
     * finished object.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    /**
     * Becomes true on the first inject call and is never reset, so injection happens at most once.
     */
    private boolean injected = false;

    SpeedVsDistanceReportBase() {
        addInjectListener();
    }

    /**
     * Ties injection to the activity receiving its context; until then inject is not called from
     * this class.
     */
    private void addInjectListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SpeedVsDistanceReportBase.this.inject();
            }
        });
    }

    /**
     * Final, so subclasses cannot swap out the component lookup; they can only override
     * createComponentManager.
     */
    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock: a thread that waited on the lock finds the manager
                // already set and skips creating another.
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
     * The SpeedVsDistanceReportActivity cast holds only for that runtime class, otherwise
     * ClassCastException.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SpeedVsDistanceCallback) generatedComponent()).injectSpeedVsDistanceReportActivity((SpeedVsDistanceReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * The inherited factory is wrapped by Hilt's, not replaced, so view models Hilt does not
     * provide still come from it.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
