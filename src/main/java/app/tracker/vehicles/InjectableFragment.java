package app.tracker.vehicles;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import cf.e_2;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Hilt fragment base: the context is wrapped and the fragment injects itself on first attach.
 */
public abstract class InjectableFragment extends BaseFragment implements cf.c_2 {

    private ContextWrapper contextWrapper;
    private boolean useHiltContext;
    /**
     * Guards lazy creation of componentManager. The field is volatile, so the unlocked first check
     * sees a fully built instance.
     */
    private final Object componentLock = new Object();
    private volatile f_2 componentManager;
    private boolean injected = false;

    private void initContextWrapper() {
        // The wrapper is created once and reused by later attaches and getContext calls.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            useHiltContext = xe.a_2.a(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return af.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The condition holds on first attach, or when the fragment is reattached to the same
        // activity that backs the existing wrapper.
        cf.d_2.c(
                wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Without an attached context the wrapper is only returned when useHiltContext is set.
        if (super.getContext() == null && !useHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public final Object j() {
        return componentManager().j();
    }

    public final f_2 componentManager() {
        if (componentManager == null) {
            // Double-checked so that the component is created only once, even when it is requested
            // from several threads.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        // The flag stops the two onAttach overloads, and repeated attaches, from injecting more
        // than once.
        if (!injected) {
            injected = true;
            // Injects this fragment once through the generated component.
            ((FragmentInjector) j()).injectFragment((InjectedFragment) e_2.a(this));
        }
    }
}
