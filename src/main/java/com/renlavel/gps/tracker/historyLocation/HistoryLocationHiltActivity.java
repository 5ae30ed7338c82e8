/*
 * Abstract activity base over BaseActivity that hands HistoryLocationActivity to
 * HistoryLocationComponent for injection. A listener added in the constructor calls inject() when
 * the activity's context becomes available. inject() obtains the component through a single,
 * lazily created ActivityComponentManager. getDefaultViewModelProviderFactory wraps the inherited
 * factory through Dagger Hilt's default activity helper.
 */
package com.renlavel.gps.tracker.historyLocation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.history.HistoryLocationComponent;
import app.home.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HistoryLocationHiltActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Stays null until first requested. Volatile so that the unlocked check never sees a
     * half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * One-shot guard for inject(), raised before the injection call so that a second context
     * callback does nothing.
     */
    private boolean injected = false;

    /**
     * Package-private: subclasses must be in this package. The listener is registered before
     * onCreate runs.
     */
    HistoryLocationHiltActivity() {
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
        // The inherited factory is passed as the delegate that Hilt's factory falls back to for
        // view models it does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the same manager on every call. The lock keeps creation to one even when first calls
     * race.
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

    /**
     * Subclasses may override this to supply another manager; componentManager() calls it at most
     * once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless generatedComponent() returns a HistoryLocationComponent and
            // UnsafeCasts.unsafeCast(this) yields a HistoryLocationActivity.
            HistoryLocationComponent component = ((HistoryLocationComponent) generatedComponent());
            component.injectHistoryLocationActivity(((HistoryLocationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }
}
