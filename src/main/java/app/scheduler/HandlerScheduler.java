/*
 * Runs RxJava work on an Android Handler's thread. createWorker gives each worker the shared
 * handler and async flag. Each scheduled task is posted as a Message tagged with its worker, so
 * disposing the worker cancels all of its pending tasks at once.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
  private final Handler handler;

  private final boolean async;

  HandlerScheduler(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @Override
  public Worker createWorker() {
    return new HandlerWorker(handler, async);
  }

  /**
   * Posts each task to the handler after its delay; disposing removes the tasks not yet run.
   */
  private static final class HandlerWorker extends Worker {
    private final Handler handler;

    private final boolean async;

    private volatile boolean disposed;

    HandlerWorker(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      if (disposed) {
        return Disposables.disposed();
      }
      Message message = Message.obtain(handler, run);
      message.obj = this;
      if (async) {
        message.setAsynchronous(true);
      }
      handler.sendMessageDelayed(message, unit.toMillis(delay));
      // Checked again after posting because dispose may run on another thread between the first
      // check and the send. Without this check, a task could stay queued after dispose had already
      // cleared the queue.
      if (disposed) {
        handler.removeCallbacks(run);
        return Disposables.disposed();
      }
      return Disposables.fromRunnable(() -> handler.removeCallbacks(run));
    }

    @Override
    public void dispose() {
      disposed = true;
      handler.removeCallbacksAndMessages(this);
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }
  }
}
