package com.renlavel.gps.tracker.temperature;

import android.content.Context;

import androidx.lifecycle.i0_2;

import c.b_2;

import cf.e_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import fuel.FuelBaseActivity;

import app.fuel.TemperatureListener;

public abstract class TemperatureBaseActivity extends FuelBaseActivity implements cf.c_2 {

    // Lazily created component manager
    private volatile ActivityComponentManager activityComponentManager;
    // Lock used to guard the creation of the component manager
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The callback only calls injectOnce, so repeated calls still inject at most once.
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
        // The volatile field plus the second check under the lock make sure only one manager is
        // ever created and published.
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
        // The flag is set first, so if the listener call throws, it is never attempted again.
        if (!injected) {
            injected = true;
            // Cast the generated component to the injector interface
            TemperatureListener injector = (TemperatureListener) j();
            // The object returned by e_2.a must be a TemperatureReportActivity, or the cast throws
            // ClassCastException.
            injector.onTemperatureReport((TemperatureReportActivity) e_2.a(this));
        }
    }

    @Override
    public final Object j() {
        return getComponentManager().j();
    }

    /**
     * Registration happens at construction time, ahead of the subclass's onCreate.
     */
    TemperatureBaseActivity() {
        setupInjection();
    }

}
