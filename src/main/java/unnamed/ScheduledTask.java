/*
 * Wraps a Runnable as a SchedulerTask, passing the time and blocking flag to the base class; run
 * simply delegates to the wrapped block.
 */
package unnamed;

public final class ScheduledTask extends SchedulerTask {
    public final Runnable block;

    public ScheduledTask(long j, Runnable runnable, boolean z) {
        super(j, z);
        this.block = runnable;
    }

    @Override
    public final void run() {
        this.block.run();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Task[");
        Runnable runnable = this.block;
        sb.append(runnable.getClass().getSimpleName());
        sb.append('@');
        sb.append(kotlinx.coroutines.DebugStringsKt.getHexAddress(runnable));
        sb.append(", ");
        sb.append(this.submissionTime);
        sb.append(", ");
        // Example output: Task[Loader@1a2b, 1500, Blocking], with appendAndBuild adding the label
        // and the closing bracket.
        return StringBuilderUtils.appendAndBuild(sb, this.isBlocking ? "Blocking" : "Non-blocking", ']');
    }
}
