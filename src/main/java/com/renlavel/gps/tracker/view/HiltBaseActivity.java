package com.renlavel.gps.tracker.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import cf.e_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.screens.BaseAppActivity;
import app.screens.ParkingVoilationCallback;

public abstract class HiltBaseActivity extends BaseAppActivity implements cf.c_2 {
    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    HiltBaseActivity() {
        inject();
    }

    // Runs the injection once a context is available.
    private void inject() {
        B0(new c.b_2() {
            @Override
            public void a(Context context) {
                HiltBaseActivity.this.injectOnce();
            }
        });
    }

    @Override
    public final Object j() {
        return getComponentManager().j();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((ParkingVoilationCallback) j()).onParkingViolation((ParkingVoilationActivity) e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory A() {
        return af.a_2.a(this, super.A());
    }
}
