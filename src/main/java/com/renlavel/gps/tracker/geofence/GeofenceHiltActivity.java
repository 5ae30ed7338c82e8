package com.renlavel.gps.tracker.geofence;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.selection.GeofenceComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Wires this activity to its Hilt component. The constructor only registers a callback, and
 * injection happens when that callback runs.
 */
public abstract class GeofenceHiltActivity extends GeofenceBaseActivity implements cf.c_2 {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    GeofenceHiltActivity() {
        registerInjector();
    }

    private void registerInjector() {
        B0(new c.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory A() {
        return af.a_2.a(this, super.A());
    }

    @Override
    public final Object j() {
        return getComponentManager().j();
    }

    public final ActivityComponentManager getComponentManager() {
        // componentManager is volatile, so this double-checked lock hands every thread a fully
        // built manager. createComponentManager runs at most once per instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag makes injection happen at most once, even if the registered callback fires
        // again.
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException unless j() returns a GeofenceComponent.
            GeofenceComponent component = ((GeofenceComponent) j());
            component.inject(((GeofenceActivity) cf.e_2.a(this)));
        }
    }
}
