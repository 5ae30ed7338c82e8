/*
 * Creates one ActivityComponentManager lazily, on first use, and uses its component to inject
 * FuelPriceActivity as soon as the activity's context is available. It also routes view-model
 * creation through Hilt's activity factory, wrapped around the default one.
 */
package com.renlavel.gps.tracker.fuel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.fuel.ui.FuelPriceInjector;
import app.fuel.ui.BaseFuelActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FuelPriceActivity: injects it once its context is available and hands its view models the
 * app's view-model factory.
 */
public abstract class Hilt_FuelPriceActivity extends BaseFuelActivity implements GeneratedComponentManager<Object> {
    /**
     * Guards only the first creation of componentManager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that the unlocked check in componentManager sees a fully built manager created
     * on another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    /**
     * Registered in the constructor so injection runs during the activity's super.onCreate, before
     * FuelPriceActivity sets its layout.
     */
    Hilt_FuelPriceActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock, so two threads racing past the first check still
                // create just one manager.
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
        // The flag makes a second context-available callback a no-op.
        if (!injected) {
            injected = true;
            ((FuelPriceInjector) generatedComponent())
                    .injectFuelPriceActivity(UnsafeCasts.<FuelPriceActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
