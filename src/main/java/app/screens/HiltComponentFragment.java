/*
 * Ties a Hilt fragment component to this dialog's lifecycle and injects it as a CoinFilterDialog
 * through the ItemCallback interface. Each attach first wraps the host context, then runs the
 * one-time injection, which builds the component manager lazily on first use. getContext and the
 * layout inflater hand out Hilt-wrapped contexts so lookups from the fragment and its views go
 * through the component.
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

public abstract class HiltComponentFragment extends androidx.fragment.app.DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created at most once by componentManager(); volatile so the unlocked null check there sees a
     * fully built manager published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    /**
     * Set from the Hilt flag when the wrapper is first made; getContext reads it to decide whether
     * a detached fragment returns null.
     */
    private boolean isContextReady;
    private boolean injected = false;

    HiltComponentFragment() {}

    /**
     * Only the first call creates the wrapper; later calls keep it, which is why
     * onAttach(Activity) checks that a later attach targets the same activity.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory with Hilt's fragment factory, so view models
        // requested here come from the component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two racing threads from each creating one.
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
            // Set before injecting, so a repeated attach never injects the same instance twice.
            injected = true;
            ((ItemCallback) generatedComponent()).injectCoinFilterDialog((CoinFilterDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes on the first attach (no wrapper yet) or when the wrapper resolves to the same
        // activity; any other activity fails with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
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
        // Detached and flag false gives null; if the flag is true, the existing wrapper is
        // returned even while detached.
        if (super.getContext() == null && !isContextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a Hilt wrapper so views inflated through it can reach the
        // fragment's component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
