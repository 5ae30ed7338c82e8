/*
 * Abstract activity base that injects dependencies into GeofenceActivity through Dagger Hilt's
 * ActivityComponentManager. The constructor registers a listener that calls inject() once the
 * activity's context is available, which androidx dispatches during onCreate. inject() gets the
 * component from a manager built once under a lock and passes this activity to
 * injectGeofenceActivity. The default ViewModel factory is wrapped through the same activity.
 */
package com.renlavel.gps.tracker.geofence;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.selection.GeofenceComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class GeofenceHiltActivity extends GeofenceBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager stored under componentLock is seen fully built by threads taking
     * the unlocked null check.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the injection call, so repeat callbacks do nothing on this instance, and it stays
     * true even if a cast below throws.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    GeofenceHiltActivity() {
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
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException unless generatedComponent() returns a GeofenceComponent.
            GeofenceComponent component = ((GeofenceComponent) generatedComponent());
            // This cast also throws unless the instance is a GeofenceActivity at runtime.
            component.injectGeofenceActivity(((GeofenceActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }
}
