package com.renlavel.gps.tracker.technician;

import android.content.Context;

import androidx.lifecycle.i0_2;

import c.b_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import home.BaseActivity;

import app.dialog.JobSheetActivityInjector;

public abstract class TechnicianBaseActivity extends BaseActivity implements cf.c_2 {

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
        this.B0(new b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public i0_2.b_2 A() {
        return af.a_2.a(this, super.A());
    }

    // Access the shared component manager

    public final ActivityComponentManager getComponentManager() {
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
            JobSheetActivityInjector injector = (JobSheetActivityInjector) j();
            injector.inject((TechnicianJobSheetActivity) cf.e_2.a(this));
        }
    }

    @Override
    public final Object j() {
        return getComponentManager().j();
    }

    /**
     * Registration happens during construction, before any lifecycle callback of the subclass
     * runs.
     */
    TechnicianBaseActivity() {
        setupInjection();
    }

}
