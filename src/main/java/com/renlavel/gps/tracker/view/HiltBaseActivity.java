/*
 * Injects this activity through Hilt once its context becomes available, using a single activity
 * component manager that is created lazily. The constructor registers a context-available
 * listener, and that listener calls injectOnce, which asks generatedComponent for the component
 * and injects this activity into it. generatedComponent goes through componentManager, which
 * builds the manager on first use with double-checked locking. The default view-model factory is
 * also routed through Hilt so that injected view models can be created.
 */
package com.renlavel.gps.tracker.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.screens.ParkingViolationActivity;
import app.screens.ParkingViolationCallback;

public abstract class HiltBaseActivity extends ParkingViolationActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Guards only the first creation of componentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Volatile so that a manager built by one thread is seen fully built by threads that skip the
     * lock.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Set before injecting, so a second context-available callback does nothing.
     */
    private boolean injected = false;

    /**
     * Registering in the constructor means injection runs when the context first becomes
     * available, before subclasses read any injected fields.
     */
    HiltBaseActivity() {
        inject();
    }

    // Runs the injection once a context is available.
    private void inject() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBaseActivity.this.injectOnce();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Subclasses may override this; componentManager calls it at most once per activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The null check runs twice: the first avoids locking once the manager exists, and the second
     * stops two threads that both saw null from each building one.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((ParkingViolationCallback) generatedComponent()).injectParkingVoilationActivity((ParkingVoilationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Wraps the inherited factory so that Hilt view models resolve, while other view models still
     * go to the inherited factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
