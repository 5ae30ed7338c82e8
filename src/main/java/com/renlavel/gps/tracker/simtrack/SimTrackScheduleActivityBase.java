/*
 * Wires the schedule screen into Hilt injection. The constructor adds a context listener, and that
 * listener injects the activity once through a component taken from an activity component manager.
 * The manager is built lazily under a lock and then reused. The default view model factory is
 * wrapped by Hilt's activity factory, so view models obtained with ViewModelProvider(this) in the
 * subclass can receive injected dependencies.
 */
package com.renlavel.gps.tracker.simtrack;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import app.home.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import injection.SimTrackScheduleActivityComponent;

public abstract class SimTrackScheduleActivityBase extends BaseActivity implements GeneratedComponentManager {
    /**
     * The manager is volatile and assigned only inside the lock, so a thread checking it without
     * the lock sees either null or a complete manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * The flag is raised before the injector call, so later inject() calls, even re-entrant ones,
     * skip injection.
     */
    private boolean injected = false;

    // Injects dependencies as soon as the activity has a context.
    private void addOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default so view models requested by this activity are created with
        // injection.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check under the lock ensures concurrent first callers share a
                // single manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SimTrackScheduleActivityComponent) generatedComponent()).injectSimTrackScheduleActivity((SimTrackScheduleActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The listener is registered at construction because it fires inside super.onCreate, which
     * lets injected members be ready for the subclass's onCreate body.
     */
    SimTrackScheduleActivityBase() {
        addOnContextAvailableListener();
    }
}
