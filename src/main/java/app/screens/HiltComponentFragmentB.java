/*
 * Couples Hilt's fragment component to this dialog's lifecycle: each attach wraps the host context
 * and then runs a one-time step that casts the generated component to ResultCallback and passes
 * this fragment typed as MaintenanceAlertDialog. The component manager is built lazily behind a
 * lock and shared by generatedComponent and that injection step. getContext and
 * onGetLayoutInflater return Hilt-wrapped contexts, so lookups go through the component.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base dialog fragment that lazily builds a Hilt FragmentComponentManager and injects
 * MaintenanceAlertDialog members once.
 */
public abstract class HiltComponentFragmentB extends androidx.fragment.app.DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager() first runs; volatile so the check outside the lock reads a
     * fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    /**
     * Captured when the wrapper is created; it lets getContext keep returning the wrapper after
     * detach when true.
     */
    private boolean isContextReady;
    private boolean injected = false;

    HiltComponentFragmentB() {}

    /**
     * Builds the wrapper once; a later attach reuses it, so the activity check in
     * onAttach(Activity) guards against a different host.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes default view model creation through Hilt while keeping the framework factory as
        // the base it wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // The second null test inside the lock stops two threads that both passed the first test
        // from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    /**
     * Override point for a different manager; runs at most once per instance because of the
     * locking above.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    // Runs the generated member injection only once per instance.
    protected void injectOnce() {
        if (!injected) {
            // Flag flips before the injection call, so attaching again, through either overload,
            // skips it.
            injected = true;
            ((ResultCallback) generatedComponent()).injectMaintenanceAlertDialog((MaintenanceAlertDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper weak = componentContext;
        // A first attach has no wrapper and passes; a re-attach must resolve to the same activity
        // or the check throws.
        Preconditions.checkState(weak == null || FragmentComponentManager.findActivity(weak) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the Hilt flag was true, in which case the wrapper
        // built earlier is returned.
        if (super.getContext() == null && !isContextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's copy carries a Hilt wrapper, letting inflated views reach the fragment
        // component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }
}
