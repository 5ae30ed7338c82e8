/*
 * Application base that owns the app-wide dependency component and injects the application into
 * itself once at startup. The component comes from DaggerAppComponent, built by the
 * ComponentSupplier with this application as its context module, and ApplicationComponentManager
 * hands it out through generatedComponent. onCreate calls injectIfNeeded ahead of super.onCreate,
 * and injection goes through the component cast to ApplicationInjector.
 */
package app.di;

import android.app.Application;

import com.renlavel.gps.tracker.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class BaseHiltApplication extends Application implements GeneratedComponentManager {
    /**
     * Makes later calls to injectIfNeeded return at once, so injection happens at most once per
     * instance.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new ApplicationContextModule(BaseHiltApplication.this))
                            .build();
                }
            });

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before the inject call, so a call that re-enters during injection finds the flag
            // already set and does not inject a second time.
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((BaseApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        injectIfNeeded();
        super.onCreate();
    }
}
