package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.report.CoinDistributionCallback;
import app.report.ReportBaseActivity;

/**
 * componentManager is created lazily by double-checked locking on componentLock. volatile ensures
 * every thread sees the one instance built there, never a second.
 */
public abstract class CoinDistributionReportActivityBase extends ReportBaseActivity implements cf.c_2 {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  // Injects the activity once its context becomes available
  private void registerInjector() {
    B0(new c.b_2() {
      @Override
      public void a(Context context) {
        injectOnce();
      }
    });
  }

  CoinDistributionReportActivityBase() {
    registerInjector();
  }

  @Override
  public ViewModelProvider.Factory A() {
    return af.a_2.a(this, super.A());
  }

  @Override
  public final Object j() {
    return getComponentManager().j();
  }

  public final ActivityComponentManager getComponentManager() {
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

  /**
   * The injected flag turns repeated callbacks into no-ops; only the first call reaches the
   * component's inject method.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((CoinDistributionCallback) j()).inject((CoinDistributionReportActivity) cf.e_2.a(this));
    }
  }
}
