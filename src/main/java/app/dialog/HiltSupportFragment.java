/*
 * Base class for JobDetailsDialog that attaches a Hilt fragment component and injects the dialog
 * once it is attached. onAttach wraps the host context on first use, then inject casts the lazily
 * built component to SupportFragmentInjector. getContext and onGetLayoutInflater return context
 * wrappers tied to this fragment, and view models are created through Hilt's fragment factory with
 * the DialogFragment default as fallback.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltSupportFragment extends DialogFragment implements GeneratedComponentManager {
    // Lazily initialized in onAttach.
    private ContextWrapper componentContext;
    // Created lazily by componentManager().
    private volatile FragmentComponentManager componentManager;
    /**
     * Lock for the double-checked build in componentManager; because the field is volatile, other
     * threads see the finished manager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Ensures a single injection even though onAttach(Context) reaches onAttach(Activity) through
     * super and both of them call inject.
     */
    private boolean injected = false;
    // The result of FragmentGetContextFix.isFragmentGetContextFixDisabled()
    private boolean contextInjected;

    /**
     * Package-private, which restricts subclasses to the app.dialog package.
     */
    HiltSupportFragment() {
    }

    private void initializeContext() {
        // Created once and reused; the context-fix flag is recorded at the same moment as the
        // wrapper.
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

    protected void inject() {
        if (!injected) {
            // The flag is set before the cast, so repeats return at once; the cast expects this
            // object to be a JobDetailsDialog.
            injected = true;
            ((SupportFragmentInjector) generatedComponent()).injectJobDetailsDialog((JobDetailsDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initializeContext runs. An existing wrapper must come from this same
        // activity, or the check throws instead of reusing the old wrapper.
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(
                 wrappedContext == null
                        ||
                        FragmentComponentManager.findActivity(wrappedContext) == activity,
                 "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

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
        // Gives null before the first attach, and null after detach unless the context fix is
        // disabled, in which case the stored wrapper is returned.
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
        // Views inflated through the cloned inflater get a context that leads back to this
        // fragment.
        return superLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

}
