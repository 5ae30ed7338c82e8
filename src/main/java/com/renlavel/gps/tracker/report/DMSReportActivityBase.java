/*
 * Adds Hilt field injection to a report activity. The constructor registers a listener that calls
 * injectOnce once the context is available. injectOnce casts the activity component to
 * DmsReportCallback and passes this instance to injectDMSReportActivity, which needs the concrete
 * class to be DMSReportActivity. componentManager lazily creates a single
 * ActivityComponentManager. The default ViewModel factory is Hilt's activity factory wrapping the
 * superclass one.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.report.DmsReportCallback;
import app.report.ReportBaseActivity2;

public abstract class DMSReportActivityBase extends ReportBaseActivity2 implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked locking in componentManager publishes one fully built manager.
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
   * Injection thus completes inside onCreate, before subclass code following super.onCreate.
   */
  DMSReportActivityBase() {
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
      // Set before injecting, so repeat calls do nothing.
      injected = true;
      ((DmsReportCallback) generatedComponent()).injectDMSReportActivity((DMSReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
