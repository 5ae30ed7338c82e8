package com.renlavel.gps.tracker.tripSummary;

import android.content.Context;

import androidx.lifecycle.i0_2;

import c.b_2;

import cf.e_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import report.ReportBaseActivity;
import report.TripSummaryInjector;

public abstract class TripSummaryBaseActivity extends ReportBaseActivity implements cf.c_2 {

    // Lazily created component manager
    private volatile ActivityComponentManager activityComponentManager;
    // Lock used to guard the creation of the component manager
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The callback only calls injectOnce, so extra invocations do not inject again.
     */
    private void setupInjection() {
        // Inject the generated Hilt component as soon as the Context is available
        this.B0(new b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public i0_2.b_2 A() {
        return af.a_2.a(this, super.A());
    }

    // Access the shared component manager

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile read avoids locking once the manager exists, and
        // the recheck under the lock prevents a second creation.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    // Override in subclasses to provide custom component manager

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Perform the actual injection once

    protected void injectOnce() {
        // The flag is set before injecting, so a failed inject is not retried.
        if (!injected) {
            injected = true;
            // Cast the generated component to the injector interface
            TripSummaryInjector injector = (TripSummaryInjector) j();
            // The object returned by e_2.a must be a TripSummaryActivity, or the cast throws
            // ClassCastException.
            injector.inject((TripSummaryActivity) e_2.a(this));
        }
    }

    @Override
    public final Object j() {
        return getComponentManager().j();
    }

    /**
     * Registration runs in the constructor, before onCreate.
     */
    TripSummaryBaseActivity() {
        setupInjection();
    }

}
