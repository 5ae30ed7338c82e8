/*
 * Base for map screens that get their dependencies from a generated Hilt component. The
 * constructor registers a context-available callback that calls the subclass's injectActivity.
 * generatedComponent and the default view model factory both go through one lazily built
 * ActivityComponentManager.
 */
package com.renlavel.gps.tracker.map;

import android.content.Context;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseHiltMapActivity extends BaseMapActivity implements GeneratedComponentManagerHolder {


  /**
   * Volatile so the double-checked read in componentManager sees a fully built manager from other
   * threads.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  BaseHiltMapActivity() {
    registerInjectionListener();
  }
  /**
   * Registered from the constructor so the callback is in place before the activity's creation
   * signals that a context is available.
   */
  private void registerInjectionListener() {
    addOnContextAvailableListener(
            new OnContextAvailableListener() {
              @Override
              public void onContextAvailable(Context context) {
                injectActivity();
              }
            });
  }
  protected abstract void injectActivity();

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform's factory so Hilt-aware view models can be created, with the super
    // factory as the fallback.
    return DefaultViewModelFactories.getActivityFactory(
            /*activity*/ this,  /*superFactoryProvider*/ super.getDefaultViewModelProviderFactory());
  }
  public final ActivityComponentManager componentManager() {
    // Created lazily with double-checked locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  /**
   * Subclasses may override this to supply another manager; it runs at most once per instance,
   * under componentLock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
