package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import cf.c_2;
import cf.d_2;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base dialog fragment that lazily builds a Hilt FragmentComponentManager and injects
 * ResultDialogFragment members once.
 */
public abstract class HiltComponentFragmentB extends androidx.fragment.app.DialogFragment implements c_2 {
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    private boolean isContextReady;
    private boolean injected = false;

    HiltComponentFragmentB() {}

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.b(super.L(), this);
            isContextReady = xe.a_2.a(super.L());
        }
    }
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory A() {
        return af.a_2.b(this, super.A());
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile check avoids locking after creation, and the re-check under the lock stops
        // two threads from creating separate managers.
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
    @Override
    public final Object j() {
        return getComponentManager().j();
    }
    // Runs the generated member injection only once per instance.
    protected void injectOnce() {
        if (!injected) {
            // The flag flips before the call, so injection is not retried if it throws, and the
            // second attach callback skips it.
            injected = true;
            ((ResultDialogFragmentInjector) j()).injectResultDialogFragment((ResultDialogFragment) cf.e_2.a(this));
        }
    }

    @Override
    public void I0(Activity activity) {
        super.I0(activity);
        // Holds the wrapper from an earlier attach, if any; it is null on the first one, which
        // always passes.
        ContextWrapper weak = componentContext;
        d_2.c(weak == null || FragmentComponentManager.d(weak) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public void J0(Context context) {
        super.J0(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public Context L() {
        // With no base context and isContextReady false this returns null; otherwise it returns
        // the wrapper, built on first need.
        if (super.L() == null && !isContextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater V0(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.V0(savedInstanceState);
        return baseInflater.cloneInContext(FragmentComponentManager.c(baseInflater, this));
    }
}
