/*
 * Adds Hilt field injection to a report activity. The constructor registers a listener that calls
 * injectOnce once the context is available. injectOnce casts the activity component to
 * AdasReportCallback and passes this instance to injectAdasReportActivity, which needs the
 * concrete class to be AdasReportActivity. componentManager builds the ActivityComponentManager at
 * most once. ViewModels come from Hilt's activity factory, which wraps the superclass default
 * factory.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.report.AdasReportCallback;
import app.report.ReportBaseActivity2;

public abstract class AdasReportActivityBase extends ReportBaseActivity2 implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  // Injects the activity once its context becomes available
  private void registerInjector() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  /**
   * ComponentActivity fires context-available inside onCreate, so injection finishes before
   * subclass code that runs after super.onCreate.
   */
  AdasReportActivityBase() {
    registerInjector();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a second context-available event does nothing.
      injected = true;
      ((AdasReportCallback) generatedComponent()).injectAdasReportActivity((AdasReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
