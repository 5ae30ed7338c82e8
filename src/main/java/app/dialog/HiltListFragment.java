/*
 * Base class for TechnicianJobSheetFragment that puts Hilt fragment wiring on top of
 * VehicleListFragment. onAttach wraps the host context once and then calls injectFragment, which
 * casts the lazily built component to JobSheetFragmentInjector. getContext and onGetLayoutInflater
 * supply this fragment's context wrappers, and Hilt's fragment factory serves view models, falling
 * back to the default factory for the rest.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.home.VehicleListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltListFragment extends VehicleListFragment implements GeneratedComponentManager {
    // Lazily initialized in onAttach.
    private ContextWrapper componentContext;
    // Created lazily by componentManager().
    private volatile FragmentComponentManager componentManager;
    /**
     * Lock for the double-checked creation in componentManager; the volatile field publishes the
     * finished manager to other threads.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Keeps injection to once, because onAttach(Context) reaches onAttach(Activity) through super
     * and both of them call injectFragment.
     */
    private boolean injected = false;
    // The result of FragmentGetContextFix.isFragmentGetContextFixDisabled()
    private boolean contextInjected;

    private void initializeContext() {
        // Only the first call builds the wrapper and stores the context-fix flag; every later
        // attach keeps those first values.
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

        // A wrapper from an earlier attach must belong to this same activity. Reattaching to a
        // different activity fails this check rather than reusing a stale wrapper.
        Preconditions.checkState(
            componentContext == null
                ||
                FragmentComponentManager.findActivity(componentContext)
                ==
                activity,

            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

        initializeContext();
        // Runs after super.onAttach, because the fragment component can only be built once the
        // fragment is attached.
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
        // Null before the first attach. After detach it is null again, unless the context fix is
        // disabled, in which case the earlier wrapper keeps being returned.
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
        // Layouts inflated here see a context wrapper that leads back to this fragment.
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
            // The flag is set before the cast, so repeat calls do nothing; the cast expects this
            // object to be a TechnicianJobSheetFragment.
            injected = true;
            ((JobSheetFragmentInjector) generatedComponent()).injectTechJobSheetFragment((TechnicianJobSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

}
