package selection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.e_2;
import androidx.lifecycle.i0_2;

import cf.c_2;
import cf.d_2;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Base for SelectionDialog. Injection happens at most once per instance, from whichever of the two
 * attach overrides runs first.
 */
public abstract class HiltFragment extends e_2 implements c_2 {

    private ContextWrapper baseContext;
    private boolean isLegacyContext;

    /**
     * The wrapper is built only once. isLegacyContext is read from the same super.L() value at
     * that moment and is not refreshed later.
     */
    private void ensureContext() {
        if (baseContext == null) {
            baseContext = f_2.b(super.L(), this);
            isLegacyContext = xe.a_2.a(super.L());
        }
    }

    /**
     * This field is volatile so that the unlocked first null check in getComponentManager sees a
     * fully constructed instance.
     */
    private volatile f_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    HiltFragment() {}


    @Override
    public i0_2.b_2 A() {
        return af.a_2.b(this, super.A());
    }

    public final f_2 getComponentManager() {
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
     * This is called at most once per instance, under the lock in getComponentManager.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * The flag is set before inject runs, so if inject throws, the fragment stays marked as
     * injected and is not retried.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            // _this_ refers to the Fragment that implements (or extends) this class.
            ((HiltInjector) j())
                    .inject(((SelectionDialog) cf.e_2.a(this)));
        }
    }

    @Override
    public void I0(Activity activity) {
        super.I0(activity);
        // The field is read before ensureContext runs. On a first attach it is null and the check
        // passes. On a later attach, the existing wrapper must still resolve to the same activity.
        ContextWrapper wrappedContext = baseContext;
        // in case that the method is called twice
        d_2.c(
                wrappedContext == null || f_2.d(wrappedContext) == activity,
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

    // Returns the Hilt-wrapped context instead of the host context.
    @Override
    public Context L() {
        // When there is no host value and no legacy flag, null is returned and the wrapper is not
        // built.
        if (super.L() == null && !isLegacyContext) {
            return null;
        }
        ensureContext();
        return baseContext;
    }

    @Override
    public LayoutInflater V0(Bundle savedInstanceState) {
        // Clone the inflater with the Hilt-wrapped context.
        LayoutInflater lfi = super.V0(savedInstanceState);
        return lfi.cloneInContext(f_2.c(lfi, this));
    }

    @Override
    public final Object j() {
        return getComponentManager().j();
    }
}
