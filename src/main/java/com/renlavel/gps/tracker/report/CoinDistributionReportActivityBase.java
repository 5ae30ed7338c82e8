/*
 * Adds Hilt field injection to a report activity. The constructor registers a listener that calls
 * injectOnce once the context is available. injectOnce casts the activity component to
 * CoinDistributionCallback and passes this instance to injectCoinDistributionReportActivity, which
 * needs the concrete class to be CoinDistributionReportActivity. componentManager builds one
 * ActivityComponentManager on first use. ViewModels are created through Hilt's activity factory
 * around the superclass default.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.report.CoinDistributionCallback;
import app.report.ReportBaseActivity;

public abstract class CoinDistributionReportActivityBase extends ReportBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so the first, unlocked check in componentManager reads a fully published manager.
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
   * Injection then runs during onCreate, before subclass code placed after super.onCreate.
   */
  CoinDistributionReportActivityBase() {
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
      // Marked before injecting, so any later context-available event leaves the fields as they
      // are.
      injected = true;
      ((CoinDistributionCallback) generatedComponent()).injectCoinDistributionReportActivity((CoinDistributionReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
