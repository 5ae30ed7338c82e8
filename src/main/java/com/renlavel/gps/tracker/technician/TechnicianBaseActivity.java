package com.renlavel.gps.tracker.technician;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.home.BaseActivity;

import app.dialog.JobSheetActivityInjector;

public abstract class TechnicianBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    // Lazily created component manager
    private volatile ActivityComponentManager activityComponentManager;
    // Lock used to guard the creation of the component manager
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The callback only calls injectOnce, so however often it fires, injection happens at most
     * once.
     */
    private void setupInjection() {
        // Inject the generated Hilt component as soon as the Context is available
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Access the shared component manager

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // second check under the lock stops two threads from each creating a manager.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    // Override in subclasses to provide custom component manager

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Perform the actual injection once

    protected void injectOnce() {
        // The flag is set before injecting, so a failed inject is not retried.
        if (!injected) {
            injected = true;
            // Cast the generated component to the injector interface
            JobSheetActivityInjector injector = (JobSheetActivityInjector) generatedComponent();
            injector.injectTechnicianJobSheetActivity((TechnicianJobSheetActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Registration happens during construction, before any lifecycle callback of the subclass
     * runs.
     */
    TechnicianBaseActivity() {
        setupInjection();
    }

}
