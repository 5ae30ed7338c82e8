/*
 * Supplies dependency injection for GroupSummaryKMActivity through Hilt, on top of
 * LannoLixBaseActivity. A single ActivityComponentManager is built lazily under a lock, and
 * generatedComponent reads through it. The constructor registers a listener that injects the
 * activity once its context is available, guarded so it runs only once. ViewModel creation goes
 * through Hilt's activity factory, which wraps the superclass default.
 */
package com.renlavel.gps.tracker.lannoLix;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import lannolix.GroupSummaryKmActivityHandler;

public abstract class GroupSummaryKMBaseActivity extends LannoLixBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile pairs with the lock to make the lazy double-checked creation in componentManager
     * publish a complete object.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Kept as the wrapped fallback inside Hilt's factory.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                defaultFactory);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The second null test inside the lock stops a thread that waited on the lock from
        // creating a duplicate.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    protected void injectComponent() {
        // Set before injecting, so a repeated callback cannot inject twice.
        if (!injected) {
            injected = true;
            ((GroupSummaryKmActivityHandler) generatedComponent()).injectGroupSummaryKMActivity((GroupSummaryKMActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    // Injection runs once the activity has a context available
    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectComponent();
            }
        });
    }

    /**
     * The constructor registers the listener so injection is in place before the activity's
     * context becomes available.
     */
    GroupSummaryKMBaseActivity() {
        registerOnContextAvailableListener();
    }
}
