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
 * ReportSelectionDialogFragment members once.
 */
public abstract class HiltComponentFragmentC extends androidx.fragment.app.DialogFragment implements c_2 {
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    private boolean isContextReady;
    private boolean injected = false;

    /**
     * The package-private constructor limits subclasses to app.screens.
     */
    HiltComponentFragmentC() {}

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
        // A fast volatile check, then a locked re-check, so exactly one manager is ever created.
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
        // Marked first; since both attach overrides call this, only the earlier one injects.
        if (!injected) {
            injected = true;
            ((ReportSelectionDialogFragmentInjector) j())
                    .injectReportSelectionDialogFragment((ReportSelectionDialogFragment) cf.e_2.a(this));
        }
    }

    @Override
    public void I0(Activity activity) {
        super.I0(activity);
        // Wrapper from a previous attach; on the first attach it is null and the condition is
        // satisfied.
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
        // Null only while the base context is null and isContextReady is false; otherwise the
        // cached wrapper.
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
