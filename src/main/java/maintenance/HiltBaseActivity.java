package maintenance;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.home.BaseActivity;

/**
 * Base activity that holds the Hilt component manager and triggers injection
 * once the Activity Context is available.
 */
public abstract class HiltBaseActivity extends BaseActivity
        implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * volatile so a thread skipping the lock still sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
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
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        onComponentReady();
                    }
                });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // super.getDefaultViewModelProviderFactory() is passed in, so the default stays available to DefaultViewModelFactories.getActivityFactory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called once the Activity Context is available.
     */
    protected abstract void onComponentReady();

    /**
     * Lazily creates the component manager, guarded by a double-checked lock.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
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
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Goes through the lazy getter, so the first call creates the manager.
        return componentManager().generatedComponent();
    }
}
