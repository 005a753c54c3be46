/*
 * Adapts a ScheduledExecutorService so that submitted and scheduled work comes back as wrapped
 * futures. Lifecycle calls and execute go straight to the wrapped service. submit goes through
 * AbstractExecutorService, which builds each task with the overridden newTaskFor and hands it to
 * execute. The scheduling methods first wrap the task, then schedule the wrapper on the same
 * service and pair it with the ScheduledFuture that comes back. close shuts the service down and
 * blocks until it terminates.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ListenableScheduledExecutor extends AbstractExecutorService implements ListenableExecutorService, ExecutorService, AutoCloseable {
    /**
     * delegate and scheduler always refer to the same service: delegate runs execution and
     * lifecycle calls, scheduler runs timed scheduling.
     */
    public final ScheduledExecutorService delegate;
    public final ScheduledExecutorService scheduler;

    public ListenableScheduledExecutor(ScheduledExecutorService scheduledExecutorService) {
        // Called only so that a null service throws NullPointerException before any field is set.
        scheduledExecutorService.getClass();
        this.delegate = scheduledExecutorService;
        this.scheduler = scheduledExecutorService;
    }

    public final ListenableFuture submitListenable(Runnable runnable) {
        // The cast depends on newTaskFor below, which supplies the task object that
        // AbstractExecutorService.submit returns.
        return (ListenableFuture) super.submit(runnable);
    }

    @Override // java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(j, timeUnit);
    }

    /**
     * Does nothing if the service has already terminated. Otherwise it calls shutdown and waits in
     * one-day slices until termination.
     */
    @Override // java.lang.AutoCloseable
    public final void close() {
        boolean wasInterrupted;
        if ((Object) this != ForkJoinPool.commonPool()) {
            boolean terminated = false;
            if (!this.delegate.isTerminated()) {
                shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = this.delegate.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException unused) {
                        // The first interrupt triggers shutdownNow and is remembered. Later
                        // interrupts are absorbed, and the loop keeps waiting.
                        if (interrupted) {
                            wasInterrupted = interrupted;
                        } else {
                            shutdownNow();
                            wasInterrupted = true;
                        }
                        interrupted = wasInterrupted;
                    }
                }
                if (interrupted) {
                    // The interrupt swallowed by the loop is restored on the way out, so callers
                    // still see it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        // Executors.callable turns the runnable into a callable that returns obj, so the future's
        // result is the supplied value.
        return new ListenableRunnableFuture(Executors.callable(runnable, obj));
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Callable callable) {
        return new ListenableRunnableFuture(callable);
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture schedule(Runnable runnable, long j, TimeUnit timeUnit) {
        // The scheduler runs the wrapping task, not the raw runnable, and that task has a null
        // result. ScheduledFutureWrapper receives both the task and the handle the scheduler
        // returned.
        ListenableRunnableFuture listenableRunnableFuture = new ListenableRunnableFuture(Executors.callable(runnable, null));
        return new ScheduledFutureWrapper(listenableRunnableFuture, this.scheduler.schedule(listenableRunnableFuture, j, timeUnit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture schedule(Callable callable, long j, TimeUnit timeUnit) {
        ListenableRunnableFuture listenableRunnableFuture = new ListenableRunnableFuture(callable);
        return new ScheduledFutureWrapper(listenableRunnableFuture, this.scheduler.schedule(listenableRunnableFuture, j, timeUnit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        // Periodic work is wrapped in RepeatingRunnable instead, and ScheduledFutureWrapper pairs
        // it with the periodic handle.
        RepeatingRunnable repeatingRunnable = new RepeatingRunnable(runnable);
        return new ScheduledFutureWrapper(repeatingRunnable, this.scheduler.scheduleAtFixedRate(repeatingRunnable, j, j2, timeUnit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        RepeatingRunnable repeatingRunnable = new RepeatingRunnable(runnable);
        return new ScheduledFutureWrapper(repeatingRunnable, this.scheduler.scheduleWithFixedDelay(repeatingRunnable, j, j2, timeUnit));
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override // java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable) {
        // All three submit overloads go through AbstractExecutorService and cast its result, as
        // submitListenable does.
        return (ListenableFuture) super.submit(runnable);
    }

    @Override // java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable, Object obj) {
        return (ListenableFuture) super.submit(runnable, obj);
    }

    @Override // java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService
    public final Future submit(Callable callable) {
        return (ListenableFuture) super.submit(callable);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final String toString() {
        // Appends the delegate's own string, in brackets, to the default description.
        return super.toString() + "[" + String.valueOf(this.delegate) + "]";
    }
}
