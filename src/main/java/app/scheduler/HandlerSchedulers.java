/*
 * Creates Handler-backed schedulers for a given Looper. The main-thread scheduler is built through
 * RxAndroidPlugins, whose callable reads a holder class, so the main-looper scheduler is created
 * only when that callable runs.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public abstract class HandlerSchedulers {
  private static final Scheduler mainThreadScheduler = io.reactivex.android.plugins.RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>()  {
    @Override
    public Scheduler call() {
      return MainThreadHolder.mainScheduler;
    }
  });

  public static Scheduler fromLooper(Looper looper) {
    return createScheduler(looper, false);
  }

  public static Scheduler createScheduler(Looper looper, boolean async) {
    if (looper == null) {
      // Fails fast with a message before any Handler is built.
      throw new NullPointerException("looper == null");
    }
    return new HandlerScheduler(new Handler(looper), async);
  }

  private abstract static class MainThreadHolder {
    static final Scheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
  }
}
