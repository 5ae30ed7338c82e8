/*
 * Base class for DashboardFragment that adds Hilt fragment wiring to VehicleMenuFragment. On
 * attach it wraps the host context once and then runs injectFragment, which casts the lazily
 * created component to the dialog package's FragmentInjector. getContext and onGetLayoutInflater
 * hand out context wrappers bound to this fragment, and view models come from Hilt's fragment
 * factory, falling back to the inherited default factory.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.tracker.vehicles.VehicleMenuFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltNavFragment extends VehicleMenuFragment implements GeneratedComponentManager {
    // Lazily initialized in onAttach.
    private ContextWrapper componentContext;
    // Created lazily by componentManager().
    private volatile FragmentComponentManager componentManager;
    /**
     * Serializes the first creation in componentManager; the volatile field lets later readers
     * skip the lock.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads inject, and the Context one can call into the Activity one through
     * super, so this flag makes injection happen once.
     */
    private boolean injected = false;
    // The result of FragmentGetContextFix.isFragmentGetContextFixDisabled()
    private boolean contextInjected;

    private void initializeContext() {
        // The wrapper and the context-fix flag are fixed by the first call and kept for the
        // fragment's lifetime.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),
                this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects reattaching to a different activity when a wrapper from an earlier attach still
        // exists, so a wrapper never outlives its activity.
        Preconditions.checkState(
            componentContext == null
                ||
                FragmentComponentManager.findActivity(componentContext)
                ==
                activity,

            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

        initializeContext();
        // Called after super.onAttach, since the fragment component needs the fragment to be
        // attached before it can be built.
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Null before the first attach, and null after detach unless the context fix is disabled,
        // in which case the stored wrapper is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clone the inflater with a context wrapped for this fragment.
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context that resolves back to this fragment.
        return superLayoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Override to get a different FragmentComponentManager implementation.
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            // The flag flips before the cast, so a second call returns immediately; the cast
            // expects a DashboardFragment.
            injected = true;
            ((FragmentInjector) generatedComponent()).injectDashboardFragment((DashboardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

}
