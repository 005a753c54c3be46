package unnamed;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Executor that queues submitted Runnables and hands them to the provided {@link Executor}
 * through a single worker.
 */
public final class SequentialExecutor implements Executor {

  /**
   * Shared logger for all instances.
   */
  public static final Logger log = new Logger(SequentialExecutor.class);

  /** Pending tasks; also used as the lock for the worker state. */
  public final ArrayDeque queue = new ArrayDeque<>();

  /** Compared before and after the worker is handed to the delegate. */
  public long runSequence;

  /** Underlying executor that all submitted Runnable objects are run on. */
  public final Executor delegate;

  /** Worker state: 1 idle, 2 being handed to the delegate, 3 and 4 already scheduled or running. */
  public int state = 1;

  /**
   * The single worker passed to the delegate on every hand-off.
   */
  public final MultiTaskRunnable runner = new MultiTaskRunnable(this, 0x14);

  /**
   * Creates a SequentialExecutor running its tasks on the given executor.
   *
   * @param executor the executor to run tasks on.
   */
  public SequentialExecutor(Executor executor) {
    runSequence = 0L;
    delegate = Objects.requireNonNull(executor);
  }

  @Override
  public final void execute(final Runnable task) {
    // Null tasks are rejected before the lock is taken, so the queue never holds null.
    Objects.requireNonNull(task);
    Runnable submittedTask;
    long oldRunSequence;

    synchronized (queue)
    {
      int i = state;
      // A worker is already scheduled or running: the task only joins the queue.
      if (i == 4 || i == 3)
      {
        queue.add(task);
        return;
      }
      // Snapshot for the check after hand-off: a changed runSequence means the worker has already
      // run and moved the state on.
      oldRunSequence = runSequence;
      // Wrapped so this exact entry can be found and withdrawn if the delegate throws.
      submittedTask = new TaskWrapper(task, 3);
      queue.add(submittedTask);
      state = 2;
    }
    try {
      // Called outside the lock, so the delegate is never invoked while the queue monitor is held.
      delegate.execute(runner);
    } catch (Throwable t) {
      synchronized (queue)
      {
        int i = this.state;
        // The task is withdrawn only while no worker has taken over (state 1 or 2).
        boolean removed = (i == 1 || i == 2) && queue.removeLastOccurrence(submittedTask);
        // Any non-rejection throwable, or a rejection whose task was withdrawn, reaches the
        // caller. If the task could not be withdrawn, a worker will run it, so the call returns
        // normally.
        if (!(t instanceof RejectedExecutionException) || removed)
        {
          throw t;
        }
        return;
      }
    }
    // Unlocked fast check, repeated under the lock before state is changed.
    if (state == 2)
    {
      synchronized (queue)
      {
        if (runSequence == oldRunSequence && state == 2)
        {
          state = 3;
        }
      }
    }
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder().append("SequentialExecutor")
        .append("@")
        .append(System.identityHashCode(this))
        .append("{");
    sb.append(this.delegate);
    sb.append("}");
    return sb.toString();
  }
}
