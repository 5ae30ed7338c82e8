/*
 * The constructor registers a listener that calls inject once a context exists. inject gets the
 * activity component from generatedComponent, casts it to ActivityInjector and injects
 * SimTrackingReportActivity. The component manager behind that component is created lazily, once.
 * The view-model factory override wraps the superclass factory, so view models are built through
 * Hilt.
 */
package com.renlavel.gps.tracker.simtrackingreport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.activity.ActivityInjector;
import app.home.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SimTrackingReportActivity: injects it once its context is available and hands its view models the
 * app's view-model factory.
 */
public abstract class Hilt_SimTrackingReportActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile, so a thread that sees a non-null manager also sees it fully built;
     * componentManagerLock guards its creation.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    Hilt_SimTrackingReportActivity() {
        // These listeners fire inside ComponentActivity.onCreate, so the subclass's fields are set
        // once its call to super.onCreate returns.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * No interface declares this method here; generatedComponent, which the implemented interface
     * requires, reaches the manager through it.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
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
            ((ActivityInjector) generatedComponent())
                    .injectSimTrackingReportActivity(UnsafeCasts.<SimTrackingReportActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
