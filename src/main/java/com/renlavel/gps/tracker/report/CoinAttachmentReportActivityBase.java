/*
 * Adds Hilt field injection to a report activity. The constructor registers a listener that calls
 * injectOnce once the context is available. injectOnce casts the activity component to
 * CoinAttachmentReportCallback and passes this instance to injectCoinAttachmentReportActivity,
 * which needs the concrete class to be CoinAttachmentReportActivity. componentManager creates the
 * ActivityComponentManager lazily and only once. getDefaultViewModelProviderFactory wraps the
 * superclass factory in Hilt's activity factory.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.report.CoinAttachmentReportCallback;
import app.report.ReportBaseActivity;

public abstract class CoinAttachmentReportActivityBase extends ReportBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile, paired with the lock and second null check, so concurrent callers share one manager.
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
   * Injection therefore happens during onCreate, before subclass code that follows super.onCreate.
   */
  CoinAttachmentReportActivityBase() {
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
      // Set first, so a repeated context-available dispatch skips injection.
      injected = true;
      ((CoinAttachmentReportCallback) generatedComponent()).injectCoinAttachmentReportActivity((CoinAttachmentReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
