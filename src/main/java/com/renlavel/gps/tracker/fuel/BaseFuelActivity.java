package com.renlavel.gps.tracker.fuel;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import c.b_2;

import cf.c_2;
import cf.e_2;

import reports.BaseChartReportActivity;
import app.fuel.ui.FuelChartInjector;

public abstract class BaseFuelActivity extends BaseChartReportActivity implements c_2 {

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private void setupInjection() {
        B0(new b_2() {
            @Override
            public void a(Context context) {
                BaseFuelActivity.this.inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory A() {
        return af.a_2.a(this, super.A());
    }

    /**
     * The volatile field plus the lock ensure that only one manager is created, even when several
     * threads call this first.
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void inject() {
        // The injected flag makes injection run at most once. The cast below succeeds only when
        // this instance is a FuelChartReportActivity.
        if (!injected) {
            injected = true;
            ((FuelChartInjector) j()).injectFuelChartReportActivity((FuelChartReportActivity) e_2.a(this));
        }
    }

    @Override
    public final Object j() {
        return getComponentManager().j();
    }

    BaseFuelActivity() {
        // The callback that calls inject() is registered at construction time, before any other
        // method of this instance runs.
        setupInjection();
    }
}
