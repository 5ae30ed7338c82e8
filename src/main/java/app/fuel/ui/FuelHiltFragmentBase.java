/*
 * Hooks a fragment into Hilt-style dependency injection. On attach it builds a context wrapper,
 * lazily creates one FragmentComponentManager, and injects the fragment once through the generated
 * component. Context, layout inflater and default ViewModel factory are all routed through Hilt's
 * fragment helpers. Injection casts the fragment to CityFuelPriceFragment, so only that subclass
 * can attach without a ClassCastException.
 */
package app.fuel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class FuelHiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean fallbackAllowed;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    // Ensures the fragment is injected only once.
    private boolean injected = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // fallbackAllowed is read once, together with the wrapper; getContext uses it to
            // decide whether a detached fragment still returns the wrapper.
            fallbackAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(FuelHiltFragmentBase.this,
            super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Attaching again to a different activity than the one inside the existing wrapper throws
        // IllegalStateException; a first attach, with no wrapper yet, always passes.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // Both onAttach overloads can run for a single attach, so injectIfNeeded relies on the
        // injected flag to inject only once.
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // When the fragment is detached and the fallback flag is off, null is returned just as
        // Fragment.getContext would return it.
        if (super.getContext() == null && !fallbackAllowed) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each creating a manager.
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

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((CityFuelPriceInjector) generatedComponent())
                .injectCityFuelPriceFragment( (CityFuelPriceFragment) UnsafeCasts.unsafeCast(FuelHiltFragmentBase.this));
        }
    }
}
