/*
 * Wires Hilt injection into an activity based on FuelReportBaseActivity. When the activity gets
 * its context, the registered listener runs inject. inject marks itself done and asks the activity
 * component to inject the FuelConsumedReportActivity subclass. generatedComponent and inject both
 * reach that component through one ActivityComponentManager, which is created on first demand. The
 * default view model factory is replaced by Hilt's activity factory wrapping the inherited one.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import app.report.FuelConsumedReportCallback;
import reports.FuelReportBaseActivity;

public abstract class FuelConsumedReportBase extends FuelReportBaseActivity implements GeneratedComponentManager {
    /**
     * Cached component manager; it stays null until the first call of getActivityComponentManager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    /**
     * Prevents a second injection if inject is called again, for example by a subclass.
     */
    private boolean injected = false;

    FuelConsumedReportBase() {
        addInjectListener();
    }

    /**
     * Registered from the constructor so the listener exists before the activity receives its
     * context.
     */
    private void addInjectListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                FuelConsumedReportBase.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    /**
     * Lazy creation with double-checked locking: at most one manager is ever assigned, and later
     * calls return it without locking.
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
     * The manager is given this activity, and the activity component is obtained through that
     * manager.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag goes true before the component call, so a re-entrant call during injection does
        // not inject twice.
        if (!this.injected) {
            this.injected = true;
            ((FuelConsumedReportCallback) generatedComponent()).injectFuelConsumedReportActivity((FuelConsumedReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Hilt-provided view models for this activity are built through Hilt; any others are handled
     * by the wrapped superclass factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
