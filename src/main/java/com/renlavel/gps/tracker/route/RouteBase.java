/*
 * Injects Hilt dependencies into an activity built on RoutePlaybackActivity and lets it create
 * Hilt view models. The constructor registers a listener that calls inject once the activity has a
 * context. inject passes this activity, cast to RouteActivity, to the component through
 * RouteActivityInjector. The activity component is reached through an ActivityComponentManager
 * that is created lazily, guarded by double-checked locking, and shared by every lookup.
 */
package com.renlavel.gps.tracker.route;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.renlavel.gps.tracker.map.RoutePlaybackActivity;

import routes.RouteActivityInjector;

public abstract class RouteBase extends RoutePlaybackActivity implements GeneratedComponentManager {
    /**
     * Set once under componentLock; volatile keeps the unlocked read in
     * getActivityComponentManager correct.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    /**
     * Ensures the component injects this activity at most once.
     */
    private boolean injected = false;

    RouteBase() {
        addInjectListener();
    }

    /**
     * Injection waits for the activity's context; the listener is the only caller of inject in
     * this class.
     */
    private void addInjectListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                RouteBase.this.inject();
            }
        });
    }

    /**
     * View models that Hilt provides are built with their dependencies; any others come from the
     * wrapped superclass factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before injecting, and the cast holds only when this object is a
     * RouteActivity.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((RouteActivityInjector) generatedComponent()).injectRouteActivity((RouteActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    /**
     * A second check under the lock stops a thread that waited from replacing a manager that
     * another thread already created.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    /**
     * Protected factory for the manager, called once from inside the lock.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }
}
