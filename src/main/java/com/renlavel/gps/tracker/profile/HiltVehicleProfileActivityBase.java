/*
 * Connects VehicleProfileActivity to Hilt's activity component. The constructor adds a
 * context-available listener. That listener calls injectOnce, which takes the component from a
 * lazily created ActivityComponentManager and injects the activity through
 * VehicleProfileActivityInjector. generatedComponent() reads from the same manager. The ViewModel
 * factory is wrapped so that ViewModelProvider can create Hilt ViewModels for this activity.
 */
package com.renlavel.gps.tracker.profile;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.home.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import di.VehicleProfileActivityInjector;

public abstract class HiltVehicleProfileActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Created on demand by componentManager(). It is volatile so the double-checked read sees a
     * completely built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Flipped before injecting, so injection happens at most once per instance even if the
     * callback repeats.
     */
    private boolean injected = false;

    HiltVehicleProfileActivityBase() {
        // Runs before any lifecycle callback, so the listener exists when the activity's context
        // becomes available.
        registerInjectorCallback();
    }

    private void registerInjectorCallback() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltVehicleProfileActivityBase.this.injectOnce();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is layered over the superclass factory, so ViewModels obtained
        // for this activity can receive injected constructors.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // The first null check skips locking on the common path; the second, under lock, ensures
        // that only one manager is ever assigned.
        if (componentManager == null) {
            synchronized (lock) {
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

    protected void injectOnce() {
        if (!injected) {
            // Needs the runtime object to be a VehicleProfileActivity; otherwise the cast before
            // injectVehicleProfileActivity throws.
            injected = true;
            ((VehicleProfileActivityInjector) generatedComponent()).injectVehicleProfileActivity((VehicleProfileActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
