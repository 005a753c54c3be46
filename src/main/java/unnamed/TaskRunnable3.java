/*
 * Runs one of four actions on a scheduled task, chosen by the kind fixed at construction: 0
 * dispatches through TaskDispatch, 1 executes, 2 completes, and any other value cancels.
 */
package unnamed;

public final class TaskRunnable3 implements Runnable {
  public final int kind;
  public final ScheduledTask target;

  public TaskRunnable3(ScheduledTask target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    ScheduledTask target = this.target;

    switch (kind) {
      case 0:
        TaskDispatch.dispatch(target);
        break;
      case 1:
        ScheduledTask.execute(target);
        break;
      case 2:
        ScheduledTask.complete(target);
        break;
      default:
        ScheduledTask.cancel(target);
    }
  }
}
