package app.customfield;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.i0_2;

import app.home.VehicleListFragment;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Attach, context and inflater calls all go through one lazily built component context.
 */
public abstract class BaseHiltFragment extends VehicleListFragment implements cf.c_2 {
    private ContextWrapper componentContext;
    private boolean hasHiltContext;
    /**
     * volatile is needed so double-checked locking in getComponentManager publishes a fully built
     * manager.
     */
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Builds the wrapper once; later attaches reuse it.
     */
    private void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.L(), this);
            this.hasHiltContext = xe.a_2.a(super.L());
        }
    }

    @Override
    public i0_2.b_2 A() {
        return af.a_2.b(this, super.A());
    }

    @Override
    public void I0(Activity activity) {
        super.I0(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = false;
        // Passes on first attach or on re-attach to the same activity; attaching to a different
        // activity fails the check.
        if (contextWrapper == null || f_2.d(contextWrapper) == activity) {
            sameActivity = true;
        }
        cf.d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void J0(Context context) {
        super.J0(context);
        initializeContext();
        inject();
    }

    @Override
    public Context L() {
        // Returns null only when the superclass has no context and hasHiltContext is false.
        if (super.L() == null && !this.hasHiltContext) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater V0(Bundle bundle) {
        LayoutInflater inflater = super.V0(bundle);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public final Object j() {
        return getComponentManager().j();
    }

    // Lazily created with double-checked locking.
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    // Injects dependencies only on the first attach.
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AbstractNewVehicleFragmentInjector) j()).injectAbstractNewVehicleFragment((AbstractNewVehicleFragment) cf.e_2.a(this));
        }
    }
}
