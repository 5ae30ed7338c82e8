/*
 * Abstract activity base over SelectionBaseActivity that injects GeofenceNameListActivity through
 * Dagger Hilt. Injection is tied to the moment the activity's context becomes available, so fields
 * are set during onCreate. The component comes from an ActivityComponentManager built lazily on
 * first use and kept for the activity's life. The default ViewModel factory is wrapped with
 * DefaultViewModelFactories using this activity.
 */
package com.renlavel.gps.tracker.geofence;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.selection.GeofenceNameListComponent;
import app.selection.SelectionBaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class GeofenceNameListHiltActivity extends SelectionBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Null until componentManager() first runs; volatile so that the unlocked read sees a
     * completely built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Limits inject() to one run per instance; it is set before the call, so a failed cast still
     * leaves it true.
     */
    private boolean injected = false;

    /**
     * Package-private: subclasses must live in this package. The listener is in place before
     * onCreate runs.
     */
    GeofenceNameListHiltActivity() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once a manager exists. The check
     * inside the lock stops two threads that both saw null from building two managers.
     */
    public final ActivityComponentManager componentManager() {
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
        // Override point for a different manager; componentManager() calls this at most once per
        // instance.
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent() must return a GeofenceNameListComponent, and UnsafeCasts.unsafeCast(this) must yield a
            // GeofenceNameListActivity. Otherwise a cast throws.
            GeofenceNameListComponent component = ((GeofenceNameListComponent) generatedComponent());
            component.injectGeofenceNameListActivity(((GeofenceNameListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }
}
