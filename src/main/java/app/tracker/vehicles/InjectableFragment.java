/*
 * Wires a VehicleMenuFragment into Hilt: each attach builds a context wrapper once and injects the
 * fragment through the FragmentInjector component, and the injected flag keeps that to a single
 * injection. The component manager is created lazily under double-checked locking. getContext, the
 * layout inflater and the default ViewModel factory all route through Hilt, so views and view
 * models see the fragment component.
 */
package app.tracker.vehicles;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentInjector;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends VehicleMenuFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;
    private boolean useHiltContext;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag read here decides whether getContext may still hand out the wrapper after
            // the fragment loses its context.
            useHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Reattaching is allowed only to the same activity the existing wrapper was built from,
        // because initContextWrapper never rebuilds a wrapper once one exists.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Without an attached context the wrapper is only returned when useHiltContext is set.
        if (super.getContext() == null && !useHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment, so Hilt-aware views can reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // The volatile field plus the lock make concurrent callers create at most one
        // FragmentComponentManager; the unlocked first check skips locking once it exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Both onAttach overloads call this, and the flag is set before injecting so a second
        // attach does not inject again.
        if (!injected) {
            injected = true;
            // Injects this fragment once through the generated component.
            ((FragmentInjector) generatedComponent()).injectVehicleMenuFragment((VehicleMenuFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
