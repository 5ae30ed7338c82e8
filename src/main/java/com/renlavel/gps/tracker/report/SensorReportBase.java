/*
 * Connects an activity based on ReportBaseActivity2 to Hilt. A listener added in the constructor
 * calls inject once the activity has a context. inject passes this activity, cast to
 * SensorReportActivity, to the component's injection method through SensorReportInjector. The
 * activity component comes from a single ActivityComponentManager that is created on first use
 * under a lock. View models are created through Hilt's factory wrapped around the inherited
 * factory.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import app.report.SensorReportInjector;
import app.report.ReportBaseActivity2;

public abstract class SensorReportBase extends ReportBaseActivity2 implements GeneratedComponentManager {
    /**
     * Assigned once under componentLock; volatile keeps the lock-free read in
     * getActivityComponentManager correct.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    /**
     * Guards against a second injection; it is set before the injection call.
     */
    private boolean injected = false;

    SensorReportBase() {
        addInjectListener();
    }

    /**
     * Without this registration nothing here calls inject, and injected members would stay unset.
     */
    private void addInjectListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SensorReportBase.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    /**
     * A thread that sees null locks and checks again, so concurrent first calls still end up with
     * one manager.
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
     * Overridable factory for the manager; it runs at most once per instance.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        // The cast to SensorReportActivity throws ClassCastException if this object is a different
        // subclass.
        if (!this.injected) {
            this.injected = true;
            ((SensorReportInjector) generatedComponent()).injectSensorReportActivity((SensorReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * View models that Hilt provides get their dependencies, and requests it does not handle fall
     * through to the superclass factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
