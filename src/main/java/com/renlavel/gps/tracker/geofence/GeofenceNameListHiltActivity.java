package com.renlavel.gps.tracker.geofence;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.selection.GeofenceNameListComponent;
import app.selection.SelectionBaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt wiring for GeofenceNameListActivity. The constructor only registers a callback, and inject
 * runs when that callback runs.
 */
public abstract class GeofenceNameListHiltActivity extends SelectionBaseActivity implements cf.c_2 {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    GeofenceNameListHiltActivity() {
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
        // componentManager is volatile, so the second null check under the lock builds the manager
        // only once, even with racing callers.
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
        // Guards against injecting twice if the registered callback runs more than once.
        if (!injected) {
            injected = true;
            // j() must return a GeofenceNameListComponent, and cf.e_2.a(this) must yield a
            // GeofenceNameListActivity. Otherwise a cast throws.
            GeofenceNameListComponent component = ((GeofenceNameListComponent) j());
            component.inject(((GeofenceNameListActivity) cf.e_2.a(this)));
        }
    }
}
