/*
 * Contract for a component that injects dependencies into a BaseApplication instance.
 */
package app.di;

import com.renlavel.gps.tracker.BaseApplication;

public interface ApplicationInjector {
    void inject(BaseApplication baseApplication);
}
