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
 * Base dialog fragment that lazily builds a Hilt FragmentComponentManager and injects members
 * once, on attach.
 */
public abstract class HiltComponentFragment extends androidx.fragment.app.DialogFragment implements c_2 {
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    private boolean isContextReady;
    private boolean injected = false;

    HiltComponentFragment() {}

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
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the lock guarantees only one manager is created.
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
            // Set before injecting, so whichever attach path runs second skips injection.
            injected = true;
            ((BaseMapFragmentInjector) j()).injectBaseMapFragment((BaseMapFragment) cf.e_2.a(this));
        }
    }

    @Override
    public void I0(Activity activity) {
        super.I0(activity);
        // Captured before ensureContext, so it is null on the first attach and the condition then
        // always holds.
        ContextWrapper wrapper = componentContext;
        d_2.c(wrapper == null || FragmentComponentManager.d(wrapper) == activity,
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
        // Null only with no base context and isContextReady false; once built, the same wrapper is
        // always returned.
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

    @Override
    public final Object j() {
        return getComponentManager().j();
    }
}
