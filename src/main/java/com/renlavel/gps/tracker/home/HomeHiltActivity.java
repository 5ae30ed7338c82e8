package com.renlavel.gps.tracker.home;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.home.DrawerActivity;
import app.home.HomeActivityCallback;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt wiring for HomeActivity. The constructor only registers a callback, and inject runs when
 * that callback runs.
 */
public abstract class HomeHiltActivity extends DrawerActivity implements cf.c_2 {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HomeHiltActivity() {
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
        // componentManager is volatile, so the locked second check creates the manager exactly
        // once per instance, even with concurrent callers.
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
        // Unlike the other activities, this hands the activity to a HomeActivityCallback. The flag
        // still limits it to one call. j() must return a HomeActivityCallback, or the cast throws.
        if (!injected) {
            injected = true;
            ((HomeActivityCallback) j()).onHomeActivityReady((HomeActivity) cf.e_2.a(this));
        }
    }
}
