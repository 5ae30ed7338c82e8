package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.report.CoinAttachmentReportCallback;
import app.report.ReportBaseActivity;

/**
 * Same lazy setup as the other report bases. componentManager is built on first request inside
 * componentLock, and volatile makes that one instance visible to other threads.
 */
public abstract class CoinAttachmentReportActivityBase extends ReportBaseActivity implements cf.c_2 {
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

  CoinAttachmentReportActivityBase() {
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
   * Guarded by injected, so the callback registered in the constructor injects this activity only
   * once.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((CoinAttachmentReportCallback) j()).openReport((CoinAttachmentReportActivity) cf.e_2.a(this));
    }
  }
}
