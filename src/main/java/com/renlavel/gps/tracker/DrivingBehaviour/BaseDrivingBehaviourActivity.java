/*
 * Sets up dependency injection for the driving behaviour screen, using the Hilt activity component
 * pattern. The constructor registers a context-available listener that calls inject. inject then
 * fetches the activity component, creating it lazily and at most once, casts it to
 * DrivingBehaviourComponent and injects this instance as a DrivingBehaviourActivity. The default
 * ViewModel factory is wrapped so that Hilt can build this activity's ViewModels.
 */
package com.renlavel.gps.tracker.DrivingBehaviour;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.report.ReportBaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import injection.DrivingBehaviourComponent;

public abstract class BaseDrivingBehaviourActivity extends ReportBaseActivity2
        implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked null test in componentManager sees a manager that another
     * thread has fully built.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Keeps injection to a single run even if the context-available callback fires more than once.
     */
    private boolean injected = false;

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * The listener has to be registered here, before onCreate, so that injection runs as soon as
     * the activity's context is available.
     */
    BaseDrivingBehaviourActivity() {
        setupInjection();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second test stops two threads from each creating one.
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


    /**
     * The explicit cast to DrivingBehaviourActivity is checked at run time, so the concrete
     * subclass must be that activity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DrivingBehaviourComponent) generatedComponent())
                    .injectDrivingBehaviourActivity((DrivingBehaviourActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
