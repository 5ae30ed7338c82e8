package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.report.DmsReportCallback;
import app.report.ReportBaseActivity2;

/**
 * componentManager starts null and is built on first use under componentLock. volatile keeps the
 * double check correct across threads.
 */
public abstract class DMSReportActivityBase extends ReportBaseActivity2 implements cf.c_2 {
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

  DMSReportActivityBase() {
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
   * Injection runs at most once; the injected flag is set before the component is asked to open
   * the report.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((DmsReportCallback) j()).openReport((DMSReportActivity) cf.e_2.a(this));
    }
  }
}
