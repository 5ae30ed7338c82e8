package maintenance;

import android.content.Context;

import androidx.lifecycle.i0_2;

import app.home.BaseActivity;

/**
 * Base activity that holds the Hilt component manager and triggers injection
 * once the Activity Context is available.
 */
abstract class HiltBaseActivity extends BaseActivity
        implements cf.c_2 {
    /**
     * volatile so a thread skipping the lock still sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Registration runs during construction, before any lifecycle callback of this activity.
     */
    HiltBaseActivity() {
        super();
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        // Ensures we inject dependencies as soon as the Activity Context is available.
        B0(
                new c.b_2() {
                    @Override
                    public void a(Context context) {
                        onComponentReady();
                    }
                });
    }

    @Override
    public i0_2.b_2 A() {
        // super.A() is passed in, so the default stays available to af.a_2.a.
        return af.a_2.a(
                this, super.A());
    }

    /**
     * Called once the Activity Context is available.
     */
    protected abstract void onComponentReady();

    /**
     * Lazily creates the component manager, guarded by a double-checked lock.
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Checked again under the lock: another thread may have created it while this
                    // one waited.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager for this activity.
     */
    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public final Object j() {
        // Goes through the lazy getter, so the first call creates the manager.
        return getComponentManager().j();
    }
}
