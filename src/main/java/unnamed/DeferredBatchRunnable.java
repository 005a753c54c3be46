/*
 * Runnable that calls one of two static helpers on the stored DeferredBatchExecutor, chosen by the
 * type passed at construction.
 */
package unnamed;

import io.appmetrica.analytics.coreutils.internal.buffering.DeferredBatchExecutor;

public final class DeferredBatchRunnable implements Runnable {
  public final int type;
  public final DeferredBatchExecutor executor;

  public DeferredBatchRunnable(DeferredBatchExecutor executor, int type) {
    this.type = type;
    this.executor = executor;
  }

  @Override
  public final void run() {
    int type = this.type;
    DeferredBatchExecutor executor = this.executor;
    // Only type 0 calls c; any other value calls d.
    switch (type) {
      case 0:
        DeferredBatchExecutor.c(executor);
        return;
      default:
        DeferredBatchExecutor.d(executor);
        return;
    }
  }
}
