package com.renlavel.gps.tracker.map;

import android.content.Context;

import af.a_2;
import androidx.lifecycle.ViewModelProvider;

import c.b_2;
import cf.c_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseHiltMapActivity extends BaseMapActivity implements c_2 {


  /**
   * volatile is required by the double-checked locking below. Without it, another thread could see
   * a reference to a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  BaseHiltMapActivity() {
    registerInjectionListener();
  }
  private void registerInjectionListener() {
    addOnContextAvailableListener(
            new b_2() {
              @Override
              public void a(Context context) {
                injectActivity();
              }
            });
  }
  /**
   * Called from the context-available callback registered in the constructor; subclasses perform
   * their injection here.
   */
  protected abstract void injectActivity();

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a_2.a(
            /*activity*/ this,  /*superFactoryProvider*/ super.getDefaultViewModelProviderFactory());
  }
  public final ActivityComponentManager getComponentManager() {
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
   * Called at most once per instance, while componentLock is held.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Delegates to the manager, creating it on first use.
   */
  @Override
  public final Object j() {
    return getComponentManager().j();
  }
}
