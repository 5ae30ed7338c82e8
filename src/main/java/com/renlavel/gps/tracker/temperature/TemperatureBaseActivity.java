package com.renlavel.gps.tracker.temperature;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.fuel.ui.FuelChartActivity;

import app.fuel.TemperatureListener;

public abstract class TemperatureBaseActivity extends FuelChartActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    // Lazily created component manager
    private volatile ActivityComponentManager activityComponentManager;
    // Lock used to guard the creation of the component manager
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The callback only calls injectOnce, so repeated calls still inject at most once.
     */
    private void setupInjection() {
        // Inject the generated Hilt component as soon as the Context is available
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Access the shared component manager

    public final ActivityComponentManager componentManager() {
        // The volatile field plus the second check under the lock make sure only one manager is
        // ever created and published.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    // Override in subclasses to provide custom component manager

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Perform the actual injection once

    protected void injectOnce() {
        // The flag is set first, so if the listener call throws, it is never attempted again.
        if (!injected) {
            injected = true;
            // Cast the generated component to the injector interface
            TemperatureListener injector = (TemperatureListener) generatedComponent();
            // The object returned by UnsafeCasts.unsafeCast must be a TemperatureReportActivity, or the cast throws
            // ClassCastException.
            injector.injectTemperatureReportActivity((TemperatureReportActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Registration happens at construction time, ahead of the subclass's onCreate.
     */
    TemperatureBaseActivity() {
        setupInjection();
    }

}
