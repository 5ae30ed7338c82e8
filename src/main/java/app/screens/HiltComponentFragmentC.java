/*
 * Attaches a Hilt fragment component to this dialog and injects it once as a
 * ReportSelectionDialogFragment via ReportSelectionDialogFragmentInjector. Attach wraps the host
 * context first, then injection pulls the component from a manager created lazily under a lock.
 * getContext and the inflater return wrapped contexts, so dependency lookups from the fragment and
 * its views reach the component.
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

public abstract class HiltComponentFragmentC extends androidx.fragment.app.DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Published once by componentManager(); volatile makes the unlocked read there see a complete
     * object.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    /**
     * Holds the Hilt flag read when the wrapper was made; getContext uses it while the fragment is
     * detached.
     */
    private boolean isContextReady;
    private boolean injected = false;

    HiltComponentFragmentC() {}

    /**
     * First call wins; the wrapper is never replaced, so re-attaching to another activity is
     * rejected in onAttach(Activity).
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory, so view models obtained here are
        // built by the component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Unlocked check for speed, locked re-check for correctness when two threads race on first
        // use.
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

    // Runs the generated member injection only once per instance.
    protected void injectOnce() {
        if (!injected) {
            // Marked before the call so any later attach leaves the already injected instance
            // alone.
            injected = true;
            ((ReportSelectionDialogFragmentInjector) generatedComponent())
                    .injectReportSelectionDialogFragment((ReportSelectionDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper weak = componentContext;
        // Allows the first attach and re-attaches to the same activity only; a different activity
        // throws with the message below.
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
        // A detached fragment yields null unless the flag was true, then the earlier wrapper comes
        // back.
        if (super.getContext() == null && !isContextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the cloned inflater lets views inflated from it reach the component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
