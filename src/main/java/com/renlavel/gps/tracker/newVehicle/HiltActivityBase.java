/*
 * Base for NewVehicleActivity that wires in Hilt: the constructor registers a listener that
 * injects the activity once its context is available, using a component whose manager is created
 * lazily and at most once. generatedComponent goes through that same manager. The default
 * view-model factory is wrapped so ViewModelProvider(this) in the subclass gets Hilt's activity
 * factory, with the plain factory as fallback.
 */
package com.renlavel.gps.tracker.newVehicle;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.customfield.NewVehicleActivityInjector;
import app.home.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Lock for the one-time creation of componentManager; the field is volatile so another thread
     * that passes the unlocked null check sees a fully built manager.
     */
    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null test inside the lock stops two threads that both saw null from
                // each creating a manager.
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

    protected void injectActivity() {
        if (!injected) {
            // Set before injecting so any later context-available callback does nothing. The casts
            // require this to be a NewVehicleActivity and the component to implement
            // NewVehicleActivityInjector; otherwise a ClassCastException is thrown.
            injected = true;
            ((NewVehicleActivityInjector) generatedComponent()).injectNewVehicleActivity((NewVehicleActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    HiltActivityBase() {
        registerInjectionListener();
    }
}
