package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base of AnalyticsFilterFragment: its view models come from the Hilt factory, which hands
 * them the repository. Injection happens at most once per instance, from whichever of the two
 * attach overrides runs first.
 */
public abstract class BaseDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper baseContext;
    private boolean isLegacyContext;

    /**
     * The wrapper is built only once. isLegacyContext is read from the same super.getContext() value at
     * that moment and is not refreshed later.
     */
    private void ensureContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isLegacyContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * This field is volatile so that the unlocked first null check in componentManager() sees a
     * fully constructed instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    BaseDialogFragment() {}


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // Need to check again as multiple threads can get through the first
                // check.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * This is called at most once per instance, under the lock in componentManager().
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before inject runs, so if inject throws, the fragment stays marked as
     * injected and is not retried.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            // _this_ refers to the Fragment that implements (or extends) this class.
            ((app.di.FragmentInjector) generatedComponent())
                    .injectAnalyticsFilterFragment(((AnalyticsFilterFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The field is read before ensureContext runs. On a first attach it is null and the check
        // passes. On a later attach, the existing wrapper must still resolve to the same activity.
        ContextWrapper wrappedContext = baseContext;
        // in case that the method is called twice
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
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

    // Returns the Hilt-wrapped context instead of the host context.
    @Override
    public Context getContext() {
        // When there is no host value and no legacy flag, null is returned and the wrapper is not
        // built.
        if (super.getContext() == null && !isLegacyContext) {
            return null;
        }
        ensureContext();
        return baseContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clone the inflater with the Hilt-wrapped context.
        LayoutInflater lfi = super.onGetLayoutInflater(savedInstanceState);
        return lfi.cloneInContext(FragmentComponentManager.createContextWrapper(lfi, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
