/*
 * Sets up Hilt dependency injection for the fuel chart report screen. The constructor registers a
 * listener that calls inject when the activity's context becomes available. inject asks the lazily
 * created ActivityComponentManager for the generated component and injects the activity through
 * it, only the first time it is called.
 */
package com.renlavel.gps.tracker.fuel;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.fuel.ui.FuelChartActivity;
import app.fuel.ui.FuelChartInjector;

public abstract class BaseFuelActivity extends FuelChartActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile, so the double-checked locking in componentManager sees a fully built manager
     * without taking the lock on every call.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards inject so that repeated calls inject only once.
     */
    private boolean injected = false;

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseFuelActivity.this.inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's factory, so ViewModels obtained through it receive
        // their injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        // The cast requires the runtime object to be a FuelChartReportActivity, because the
        // injector method accepts only that type.
        if (!injected) {
            injected = true;
            ((FuelChartInjector) generatedComponent()).injectFuelChartReportActivity((FuelChartReportActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Registering the listener in the constructor makes injection happen inside
     * ComponentActivity.onCreate, before any subclass code that follows super.onCreate.
     */
    BaseFuelActivity() {
        setupInjection();
    }
}
