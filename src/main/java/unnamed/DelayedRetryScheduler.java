/*
 * Holds the listener, settings, scheduled executor and health monitor for a delayed task, plus a
 * mutable future, a scheduled flag and a timestamp. Constructing it starts the monitor
 * immediately.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class DelayedRetryScheduler {
   public final Task2 listener;
   public final AppConfig settings;
   public final ScheduledExecutorService executor;
   public ScheduledFuture future;
   public boolean scheduled;
   public long timestamp;
   public final HealthMonitor monitor;

   public DelayedRetryScheduler(Task2 listener, AppConfig settings, ScheduledExecutorService executor, HealthMonitor monitor) {
      this.listener = listener;
      this.settings = settings;
      this.executor = executor;
      this.monitor = monitor;
      monitor.start();
   }
}
