/*
 * Connects fragments to Hilt. It wraps the fragment's context and layout inflater in Hilt context
 * wrappers, sends view model creation through Hilt's factory, and injects dependencies on attach.
 * The component manager is created lazily under a lock and yields the generated component, which
 * is cast to the injector for AbstractNewVehicleFragment. Both onAttach overloads build the
 * wrapped context before injecting, so from then on getContext returns the wrapper.
 */
package app.customfield;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.home.VehicleListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends VehicleListFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Holds the result of Hilt's get-context-fix flag check. When true, getContext still builds
     * and returns the wrapper even if the base context is null.
     */
    private boolean hasHiltContext;
    /**
     * volatile is needed so double-checked locking in componentManager() publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initializeContext() {
        if (this.componentContext == null) {
            // Built only once, and later calls keep the first wrapper; onAttach(Activity) compares
            // that wrapper's activity with the new one.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models requested from this fragment can
        // receive injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = false;
        // A first attach (no wrapper yet) or a re-attach to the same activity passes. A different
        // activity fails the check below, which throws.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach when the fix flag is not disabled, the base context is
        // null and null is returned instead of a stale wrapper.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the inflater's settings but swaps in a wrapper, so views inflated here see
        // a Hilt-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily created with double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects dependencies only on the first attach.
    protected void inject() {
        // The generated component must implement AbstractNewVehicleFragmentInjector and this
        // object must be an AbstractNewVehicleFragment subclass, or the casts below throw
        // ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((AbstractNewVehicleFragmentInjector) generatedComponent()).injectAbstractNewVehicleFragment((AbstractNewVehicleFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
