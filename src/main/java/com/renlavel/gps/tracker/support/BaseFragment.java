/*
 * Injects RaiseTicketFragment through FragmentInjector when it attaches, and makes getContext and
 * the layout inflater return wrappers tied to the fragment's component. ensureContext builds the
 * context wrapper once from the host context and records whether a null-context fallback is
 * allowed. Both onAttach overloads call ensureContext and then injectIfNeeded, whose flag keeps
 * injection to a single pass. componentManager lazily builds one FragmentComponentManager under
 * componentLock, and generatedComponent reads the component from it.
 */
package com.renlavel.gps.tracker.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of RaiseTicketFragment: injects it on attach, wraps its context and hands its view models the
 * app's view-model factory.
 */
public abstract class BaseFragment extends app.screens.BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean fallbackAllowed;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            // Built only on the first call and kept afterwards, which is why onAttach(Activity)
            // checks that a later attach comes from the same activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the host context reports the getContext fix disabled, fallbackAllowed is true
            // and getContext keeps returning the stored wrapper even after the host context is
            // gone.
            fallbackAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A first attach passes because the wrapper is still null; a later attach must come from
        // the activity the wrapper was built on, since the kept wrapper would otherwise point at
        // an old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The framework can reach both overloads for one attach; ensureContext and the injected
        // flag make the repeated steps do nothing.
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // With no host context this returns null unless fallbackAllowed; otherwise it returns the
        // wrapper built by ensureContext.
        if (super.getContext() == null && !fallbackAllowed) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a wrapper gives views the fragment inflates a context that
        // carries the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked: the lock is taken only while no manager exists, so only one
        // FragmentComponentManager is ever stored.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @NonNull
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the injector call, and the instance is handed to
            // FragmentInjector as a RaiseTicketFragment.
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .injectRaiseTicketFragment(UnsafeCasts.<RaiseTicketFragment>unsafeCast(this));
        }
    }
}
