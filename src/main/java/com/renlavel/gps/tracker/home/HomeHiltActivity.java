/*
 * Abstract activity base over DrawerActivity that injects HomeActivity through a component reached
 * as a HomeActivityCallback. The constructor's listener triggers inject() once the context is
 * available. inject() reads the component from the lazily built ActivityComponentManager and calls
 * injectHomeActivity. getDefaultViewModelProviderFactory routes view model creation through Dagger
 * Hilt's default activity factory, wrapped around the inherited one.
 */
package com.renlavel.gps.tracker.home;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.home.DrawerActivity;
import app.home.HomeActivityCallback;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HomeHiltActivity extends DrawerActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager published inside the lock is seen complete by the unlocked null
     * check.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Raised before the injection call, so each instance injects at most once, even if the call
     * throws.
     */
    private boolean injected = false;

    /**
     * Package-private, so HomeActivity in this package can extend it but classes elsewhere cannot.
     */
    HomeHiltActivity() {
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
     * Double-checked creation: the outer check avoids locking once set, and the inner check stops
     * two racing callers from each building a manager.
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
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Unlike the other activities, this hands the activity to a HomeActivityCallback. The flag
        // still limits it to one call. generatedComponent() must return a HomeActivityCallback, or the cast throws.
        if (!injected) {
            injected = true;
            ((HomeActivityCallback) generatedComponent()).injectHomeActivity((HomeActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
