package app.scheduler;

import android.os.Handler;

import io.reactivex.Scheduler;

/**
 * Ties a Scheduler to one Handler and the async flag chosen when it was created.
 */
final class HandlerScheduler extends Scheduler {
  private final Handler handler;

  private final boolean async;

  HandlerScheduler(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }
}
