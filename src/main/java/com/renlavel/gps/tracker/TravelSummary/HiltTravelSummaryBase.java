/*
 * Sets up Hilt injection for the travel summary screen, on top of AbstractTravelSummaryActivity.
 * Construction registers a callback that injects once the context exists. The lazily created
 * activity component is cast to TravelSummaryComponent and injects this instance as a
 * TravelSummaryActivity. ViewModels get Hilt's activity factory wrapped around the default one.
 */
package com.renlavel.gps.tracker.TravelSummary;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import component.TravelSummaryComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltTravelSummaryBase extends AbstractTravelSummaryActivity
        implements GeneratedComponentManager {
    /**
     * Volatile because it is read outside the lock in componentManager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Set before the component call, so repeated callbacks do not inject twice.
     */
    private boolean injected = false;

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Registering in the constructor makes injection run before any code that needs the injected
     * fields.
     */
    HiltTravelSummaryBase() {
        setupInjection();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The manager is created only under the lock, and is checked again there so that it is
        // made once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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


    /**
     * The cast to TravelSummaryActivity is checked at run time, so only that subclass can inject.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TravelSummaryComponent) generatedComponent())
                    .injectTravelSummaryActivity((TravelSummaryActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
