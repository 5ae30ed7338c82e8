package com.renlavel.gps.tracker.tripSummary;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import report.ReportBaseActivity;
import report.TripSummaryInjector;

public abstract class TripSummaryBaseActivity extends ReportBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    // Lazily created component manager
    private volatile ActivityComponentManager activityComponentManager;
    // Lock used to guard the creation of the component manager
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The callback only calls injectOnce, so extra invocations do not inject again.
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
        // Double-checked locking. The volatile read avoids locking once the manager exists, and
        // the recheck under the lock prevents a second creation.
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
        // The flag is set before injecting, so a failed inject is not retried.
        if (!injected) {
            injected = true;
            // Cast the generated component to the injector interface
            TripSummaryInjector injector = (TripSummaryInjector) generatedComponent();
            // The object returned by UnsafeCasts.unsafeCast must be a TripSummaryActivity, or the cast throws
            // ClassCastException.
            injector.injectTripSummaryActivity((TripSummaryActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Registration runs in the constructor, before onCreate.
     */
    TripSummaryBaseActivity() {
        setupInjection();
    }

}
