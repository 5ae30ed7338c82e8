/*
 * Hooks the settings activity into Hilt dependency injection. The constructor registers a listener
 * that runs a one-time field injection as soon as the activity has a context. The component for
 * that injection comes from an activity component manager, which is created lazily on first use
 * and then reused. View models requested through the default factory are built by Hilt's activity
 * factory, layered over the framework default.
 */
package com.renlavel.gps.tracker.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import app.home.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import app.settings.SettingsActivityInjector;

public abstract class SettingsActivityBase extends BaseActivity implements GeneratedComponentManager {
    /**
     * This field is volatile and written only under componentManagerLock, so a thread that reads
     * it without the lock sees either null or a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * The flag is set before the injector runs, so any repeated or re-entrant inject() call does
     * nothing.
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
        // Wraps the framework's default factory so that ViewModelProvider(this) in the subclass
        // can build view models that have injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a manager.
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
            ((SettingsActivityInjector) generatedComponent()).injectSettingsActivity((SettingsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The listener is registered here, before onCreate, because it fires from within
     * super.onCreate.
     */
    SettingsActivityBase() {
        addOnContextAvailableListener();
    }
}
