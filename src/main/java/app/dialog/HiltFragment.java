/*
 * Base class for TechJobSheetDialog that attaches a Hilt fragment component and injects the
 * dialog's fields once it is attached. Each onAttach wraps the host context on first use, then
 * injects through the component cast to ComponentInjector; componentManager builds that component
 * lazily. getContext and onGetLayoutInflater hand out context wrappers tied to this fragment, and
 * the default view-model factory goes through Hilt's fragment factory.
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

public abstract class HiltFragment extends DialogFragment implements GeneratedComponentManager {
    // Lazily initialized in onAttach.
    private ContextWrapper componentContext;
    // Created lazily by componentManager().
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards the double-checked creation in componentManager; because the field is volatile, other
     * threads see the finished manager without taking the lock.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, and the Context overload can lead into the Activity
     * overload through super, so this flag keeps injection to once.
     */
    private boolean injected = false;
    // The result of FragmentGetContextFix.isFragmentGetContextFixDisabled()
    private boolean contextInjected;

    /**
     * Package-private, so only classes in app.dialog can subclass it.
     */
    HiltFragment() {
    }

    private void initializeContext() {
        // Only the first call creates the wrapper and records the context-fix flag; later attaches
        // reuse both unchanged.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),
                    this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    /**
     * Hilt-annotated view models are created by Hilt, and any others fall back to the fragment's
     * default factory.
     */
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
            // The flag is set before the cast, so a repeat call returns at once; the cast expects
            // the concrete subclass to be a TechJobSheetDialog.
            injected = true;
            ((ComponentInjector) generatedComponent()).injectTechJobSheetDialog((TechJobSheetDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeContext runs. A wrapper left from an earlier attach must belong to
        // this same activity, otherwise the check throws instead of keeping a wrapper for the old
        // activity.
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
        // Returns null before the first attach. After detach it also returns null, unless the
        // context fix is disabled, in which case the old wrapper is still handed out.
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
        // Views inflated through this inflater get a context that leads back to this fragment.
        return superLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

}
