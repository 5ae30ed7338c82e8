/*
 * Hilt wiring for an activity base. The component manager is created lazily on first use, and view
 * models come from Hilt's activity factory wrapping the default one. The activity injects itself
 * through ActivityInjector as soon as a context is available.
 */
package login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.activity.ActivityInjector;
import app.home.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt wiring for LoginActivity: its view models come from the app component's factory, and the
 * activity is handed to the component once a context is available.
 */
public abstract class Login2Activity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Login2Activity() {
        // The context-available listener fires during onCreate, so injected fields are set before
        // code after super.onCreate reads them.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the view models bound in the component and falls back to the given
        // default factory for the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // This is double-checked locking: the volatile field lets later calls skip the lock, and
        // the second check under the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag keeps injection to at most once, even if the listener fires again.
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).injectLogin2Activity((Login2Activity) UnsafeCasts.unsafeCast(this));
        }
    }
}
