package com.renlavel.gps.tracker.historyLocation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.history.HistoryLocationComponent;
import app.home.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt wiring for HistoryLocationActivity. The constructor only registers a callback, and inject
 * runs when that callback runs.
 */
public abstract class HistoryLocationHiltActivity extends BaseActivity implements cf.c_2 {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HistoryLocationHiltActivity() {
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
        // Double-checked locking on a volatile field. The manager is created once per activity and
        // returned without locking afterwards.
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
        // Injection is limited to one run per instance by this flag, set before the injection
        // itself.
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless j() returns a HistoryLocationComponent and
            // cf.e_2.a(this) yields a HistoryLocationActivity.
            HistoryLocationComponent component = ((HistoryLocationComponent) j());
            component.inject(((HistoryLocationActivity) cf.e_2.a(this)));
        }
    }
}
