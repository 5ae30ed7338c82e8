/*
 * Injects the add-vehicle fragment through its host's dependency component and ties its context to
 * that component. Each onAttach overload builds the context wrapper once, then injects. getContext
 * and onGetLayoutInflater hand out wrappers bound to this fragment, so views inflated here resolve
 * through the same component. Before attach, getContext returns null.
 */
package com.renlavel.gps.tracker.newVehicle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.customfield.AbstractNewVehicleFragment;
import app.customfield.AddVehicleFragment;
import app.customfield.ResultListener;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the add-vehicle step: injects itself once through its host's component and hands out a
 * context wrapper tied to that component.
 */
public abstract class BaseVehicleFragment extends AbstractNewVehicleFragment {
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    private boolean injected = false;

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only once; when true, getContext keeps returning the wrapper after the base
            // context has gone null.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The wrapper keeps the first activity, so a later attach to a different activity fails
        // this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Before attach, disableGetContext is still false, so this returns null rather than a
        // wrapper with no base.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    protected void inject() {
        // AndroidX's onAttach(Context) also calls onAttach(Activity), so one attach runs both
        // overloads; this flag keeps injection to one call.
        if (!injected) {
            injected = true;
            ((ResultListener) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAddVehicleFragment((AddVehicleFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
